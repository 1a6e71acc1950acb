/*
 * Manages site staff through SiteStaffDao. Logins fetch the rows for an account and keep the first
 * whose stored secret passes UserAuthenticationService.serverSecretMatcher. New staff have their
 * secret replaced by serverMd5Secret before insert.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.purpose.fire.dao.SiteStaffDao;
import com.braletor.purpose.fire.model.dbto.SiteStaffDbto;
import com.braletor.purpose.fire.service.SiteStaffService;
import com.braletor.purpose.fire.service.UserAuthenticationService;

import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SiteStaffServiceImpl implements SiteStaffService {

    @Autowired
    private SiteStaffDao siteStaffDao;

    @Override
    public Optional<SiteStaffDbto> queryUserByAccountSecret(String account, String secret) {
        // The matcher is built once from the supplied secret, then tested against each candidate
        // row's stored secret.
        Predicate<String> serverSecretMatcher = UserAuthenticationService.serverSecretMatcher(secret);
        // Several rows may share an account, and the first one that matches wins; an unknown
        // account or no match gives an empty Optional.
        return siteStaffDao.selectByMap(MapParams.build("account", account)).stream()
                .filter(staff -> serverSecretMatcher.test(staff.getSecret()))
                .findFirst();
    }

    @Override
    public SiteStaffDbto addSiteStaff(SiteStaffDbto siteStaffDbto) {
        AssertUtil.haveParams(siteStaffDbto, "需要提供管理员参数");
        // valiInsert runs on the caller's values before the secret is replaced, and the passed
        // object is changed in place.
        siteStaffDbto.valiInsert();
        siteStaffDbto.setSecret(UserAuthenticationService.serverMd5Secret(siteStaffDbto.getSecret()));
        return siteStaffDao.insertSuccessThenResult(siteStaffDbto);
    }

    @Override
    public Optional<SiteStaffDbto> queryByUserId(int userId) {
        // A userId with no staff row gives an empty Optional.
        return siteStaffDao.selectOnlyOneByMap(MapParams.build("userId", userId));
    }
}
