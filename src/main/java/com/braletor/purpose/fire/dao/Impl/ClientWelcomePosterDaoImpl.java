/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and the defaults of ClientWelcomePosterDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.ClientWelcomePosterDao;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;

import org.springframework.stereotype.Repository;

@Repository
public class ClientWelcomePosterDaoImpl extends SiteDefaultBaseDaoImpl<ClientWelcomePosterDbto> implements ClientWelcomePosterDao {
}
