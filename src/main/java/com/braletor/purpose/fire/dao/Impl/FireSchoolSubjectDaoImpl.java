/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and the defaults of FireSchoolSubjectDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.FireSchoolSubjectDao;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;

import org.springframework.stereotype.Repository;

@Repository
public class FireSchoolSubjectDaoImpl extends SiteDefaultBaseDaoImpl<FireSchoolSubjectDbto> implements FireSchoolSubjectDao {
}
