/*
 * Serves the site's settings record from SiteSimpleSettingDao and turns a missing record into a
 * server-side error.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.dao.SiteSimpleSettingDao;
import com.braletor.purpose.fire.model.dbto.SiteSimpleSettingDbto;
import com.braletor.purpose.fire.service.SiteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SiteServiceImpl implements SiteService {

    @Autowired
    private SiteSimpleSettingDao siteSimpleSettingDao;

    @Override
    public SiteSimpleSettingDbto getSiteSimpleSetting() {
        // selectFirstUsefulRecord yields an Optional; when it is empty the call throws
        // ServerException with the dataConfigPlatform status instead of returning null, so callers
        // can use the result directly.
        return siteSimpleSettingDao.selectFirstUsefulRecord().orElseThrow(() ->
                new ServerException(Status.Server.dataConfigPlatform, "没有配置可用的网站设置"));
    }
}
