/*
 * DAO contract for ClientWelcomePosterDbto records: its namespace is this interface's full class
 * name, and createEmptyInstance returns a new empty record each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;

public interface ClientWelcomePosterDao extends SiteDefaultBaseDao<ClientWelcomePosterDbto> {

    default String getNamespace() {
        return ClientWelcomePosterDao.class.getName();
    }

    @Override
    default ClientWelcomePosterDbto createEmptyInstance() {
        return new ClientWelcomePosterDbto();
    }
}
