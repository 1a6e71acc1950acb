/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and the defaults of FireSchoolRegionDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.FireSchoolRegionDao;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;

import org.springframework.stereotype.Repository;

@Repository
public class FireSchoolRegionDaoImpl extends SiteDefaultBaseDaoImpl<FireSchoolRegionDbto> implements FireSchoolRegionDao {
}
