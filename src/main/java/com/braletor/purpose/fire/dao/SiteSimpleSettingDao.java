/*
 * DAO interface for SiteSimpleSettingDbto records that supplies its namespace and empty instance
 * as defaults and picks one usable record.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.SiteSimpleSettingDbto;

import java.util.Optional;

public interface SiteSimpleSettingDao extends SiteDefaultBaseDao<SiteSimpleSettingDbto> {

    default String getNamespace() {
        return SiteSimpleSettingDao.class.getName();
    }

    @Override
    default SiteSimpleSettingDbto createEmptyInstance() {
        return new SiteSimpleSettingDbto();
    }
    /**
     * Hands the whole selectAll() list to UseStatusOptional.findUseful and returns whatever
     * Optional that yields.
     */
    default Optional<SiteSimpleSettingDbto> selectFirstUsefulRecord(){
        return UseStatusOptional.findUseful(selectAll());
    }

}
