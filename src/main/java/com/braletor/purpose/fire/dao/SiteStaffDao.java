/*
 * DAO contract for SiteStaffDbto records: its namespace is this interface's full class name, and
 * createEmptyInstance returns a new empty record each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.SiteStaffDbto;

public interface SiteStaffDao extends SiteDefaultBaseDao<SiteStaffDbto> {

    default String getNamespace() {
        return SiteStaffDao.class.getName();
    }

    @Override
    default SiteStaffDbto createEmptyInstance() {
        return new SiteStaffDbto();
    }
}
