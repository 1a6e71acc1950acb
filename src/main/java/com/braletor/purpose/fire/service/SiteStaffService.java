/*
 * Declares site staff lookups by account and secret or by user id, both returning Optional, plus
 * adding a staff record.
 */
package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.SiteStaffDbto;

import java.util.Optional;

public interface SiteStaffService {

    Optional<SiteStaffDbto> queryUserByAccountSecret(String account, String secret);

    SiteStaffDbto addSiteStaff(SiteStaffDbto siteStaffDbto);

    Optional<SiteStaffDbto> queryByUserId(int userId);
}
