/*
 * Tests three site-level services on emptied tables. SiteStaffService stores staff and looks them
 * up by account and secret or by user id. SiteService chooses the simple setting, and ThirdService
 * chooses the SMS access. Setting rows and access rows are written directly, by SQL and through
 * the DAO, so the choice rules are checked apart from any add method.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.dao.ThirdCl253SmsAccessDao;
import com.braletor.purpose.fire.model.dbto.SiteStaffDbto;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.IncorrectResultSizeDataAccessException;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SiteServicesTest extends ServiceTestBase {

    @Autowired
    private SiteStaffService siteStaffService;
    @Autowired
    private SiteService siteService;
    @Autowired
    private ThirdService thirdService;
    @Autowired
    private ThirdCl253SmsAccessDao thirdCl253SmsAccessDao;

    private static SiteStaffDbto staff(int userId, String account, String secret) {
        SiteStaffDbto staff = new SiteStaffDbto();
        staff.setUserId(userId);
        staff.setAccount(account);
        staff.setSecret(secret);
        staff.setName("管理员");
        return staff;
    }

    @Test
    void staffAreFoundByAccountAndSecretAndByUser() {
        // The secret handed in is the MD5 hex of the password. The stored secret must differ both
        // from it and from serverMd5Secret of it.
        String secret = DigestUtils.md5Hex("123456");
        SiteStaffDbto added = siteStaffService.addSiteStaff(staff(3, "admin", secret));
        assertThat(added.getSecret()).isNotEqualTo(UserAuthenticationService.serverMd5Secret(secret)).isNotEqualTo(secret);

        // Account and hashed secret must both match; a wrong password hash or an unknown account
        // finds nothing.
        assertThat(siteStaffService.queryUserByAccountSecret("admin", secret).get().getId()).isEqualTo(added.getId());
        assertThat(siteStaffService.queryUserByAccountSecret("admin", DigestUtils.md5Hex("654321"))).isEmpty();
        assertThat(siteStaffService.queryUserByAccountSecret("other", secret)).isEmpty();
        assertThat(siteStaffService.queryByUserId(3).get().getAccount()).isEqualTo("admin");
        assertThat(siteStaffService.queryByUserId(4)).isEmpty();

        // A plain-text secret, rather than an MD5 hex, is refused with illParam, and so is a null
        // account.
        assertThat(statusOf(() -> siteStaffService.addSiteStaff(staff(5, "plain", "123456")))).isEqualTo(Status.BadReq.illParam);
        assertThat(statusOf(() -> siteStaffService.addSiteStaff(staff(5, null, secret)))).isEqualTo(Status.BadReq.illParam);
        // The same secret under another account is stored as a different value. User 3 now has two
        // staff rows, so queryByUserId(3) throws IncorrectResultSizeDataAccessException instead of
        // picking one.
        assertThat(siteStaffService.addSiteStaff(staff(3, "admin2", secret)).getSecret()).isNotEqualTo(added.getSecret());
        assertThrows(IncorrectResultSizeDataAccessException.class, () -> siteStaffService.queryByUserId(3));
    }

    private void storeSetting(String title, double sorter, boolean use) {
        jdbcTemplate.update("INSERT INTO t_site_simple_setting (f_system_client_title, f_use_sorter, f_use_status) VALUES (?, ?, ?)",
                title, sorter, use);
    }

    @Test
    void theSiteSettingIsTheUsefulOneWithTheLowestSorter() {
        // With no setting row stored, the call fails with Server.dataConfigPlatform.
        assertThat(statusOf(siteService::getSiteSimpleSetting)).isEqualTo(Status.Server.dataConfigPlatform);
        storeSetting("second", 2, true);
        // off has the lowest sorter but is not in use, so it is skipped; of the other two, first's
        // sorter 1 beats second's 2.
        storeSetting("off", 0, false);
        storeSetting("first", 1, true);
        assertThat(siteService.getSiteSimpleSetting().getSystemClientTitle()).isEqualTo("first");
    }

    @Test
    void theNewestSmsAccessIsTheUsefulOne() {
        // The same failure occurs when no SMS access is stored.
        assertThat(statusOf(thirdService::getUsefulCl253SmsAccess)).isEqualTo(Status.Server.dataConfigPlatform);
        for (String account : new String[]{"N1", "N2", "N3"}) {
            ThirdCl253SmsAccessDbto access = new ThirdCl253SmsAccessDbto();
            access.setNoticeAccount(account);
            thirdCl253SmsAccessDao.insertSuccessThenResult(access);
        }
        assertThat(thirdService.listAllCl253SmsAccess()).extracting(ThirdCl253SmsAccessDbto::getNoticeAccount)
                .containsExactly("N1", "N2", "N3");
        // N3 was inserted last, and it is the access chosen.
        assertThat(thirdService.getUsefulCl253SmsAccess().getNoticeAccount()).isEqualTo("N3");
    }
}
