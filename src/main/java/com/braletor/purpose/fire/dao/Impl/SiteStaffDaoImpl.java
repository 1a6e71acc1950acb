/*
 * Registers a Spring repository bean with an empty body; everything comes from
 * SiteDefaultBaseDaoImpl and SiteStaffDao's defaults.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.SiteStaffDao;
import com.braletor.purpose.fire.model.dbto.SiteStaffDbto;

import org.springframework.stereotype.Repository;

@Repository
public class SiteStaffDaoImpl extends SiteDefaultBaseDaoImpl<SiteStaffDbto> implements SiteStaffDao {
}
