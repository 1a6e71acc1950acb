/*
 * DAO contract for ClientMessageAnnounceDbto records: the namespace is this interface's full class
 * name, and createEmptyInstance hands out a new empty record every call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;

public interface ClientMessageAnnounceDao extends SiteDefaultBaseDao<ClientMessageAnnounceDbto> {

    default String getNamespace() {
        return ClientMessageAnnounceDao.class.getName();
    }

    @Override
    default ClientMessageAnnounceDbto createEmptyInstance() {
        return new ClientMessageAnnounceDbto();
    }
}
