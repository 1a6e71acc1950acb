/*
 * Contract exposing one lookup of the site's simple settings.
 */
package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.SiteSimpleSettingDbto;

public interface SiteService {
    SiteSimpleSettingDbto getSiteSimpleSetting();
}
