/*
 * DAO contract for FireSchoolRegionDbto records: its namespace is this interface's full class
 * name, and createEmptyInstance returns a new empty record each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;

public interface FireSchoolRegionDao extends SiteDefaultBaseDao<FireSchoolRegionDbto> {

    default String getNamespace() {
        return FireSchoolRegionDao.class.getName();
    }

    @Override
    default FireSchoolRegionDbto createEmptyInstance() {
        return new FireSchoolRegionDbto();
    }
}
