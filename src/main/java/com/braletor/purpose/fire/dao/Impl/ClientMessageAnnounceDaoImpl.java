/*
 * Registers a Spring repository bean; its body is empty, so all behaviour comes from
 * SiteDefaultBaseDaoImpl and the defaults of ClientMessageAnnounceDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.ClientMessageAnnounceDao;
import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;

import org.springframework.stereotype.Repository;

@Repository
public class ClientMessageAnnounceDaoImpl extends SiteDefaultBaseDaoImpl<ClientMessageAnnounceDbto> implements ClientMessageAnnounceDao {
}
