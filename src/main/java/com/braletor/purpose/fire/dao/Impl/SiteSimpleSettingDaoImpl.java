/*
 * Spring repository bean that binds SiteSimpleSettingDao to the shared SiteDefaultBaseDaoImpl base
 * for SiteSimpleSettingDbto. It adds no code of its own.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.SiteSimpleSettingDao;
import com.braletor.purpose.fire.model.dbto.SiteSimpleSettingDbto;

import org.springframework.stereotype.Repository;

@Repository
public class SiteSimpleSettingDaoImpl extends SiteDefaultBaseDaoImpl<SiteSimpleSettingDbto> implements SiteSimpleSettingDao {
}
