/*
 * DAO contract for FireSchoolSubjectDbto records: its namespace is this interface's full class
 * name, and createEmptyInstance returns a new empty record each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;

public interface FireSchoolSubjectDao extends SiteDefaultBaseDao<FireSchoolSubjectDbto> {

    default String getNamespace() {
        return FireSchoolSubjectDao.class.getName();
    }

    @Override
    default FireSchoolSubjectDbto createEmptyInstance() {
        return new FireSchoolSubjectDbto();
    }
}
