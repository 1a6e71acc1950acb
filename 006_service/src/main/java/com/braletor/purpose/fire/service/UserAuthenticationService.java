package com.braletor.purpose.fire.service;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.RegexUtil;
import com.braletor.purpose.fire.model.dbto.PhoneMessageCl253SendRecordDbto;
import com.braletor.purpose.fire.model.dbto.PhoneValidateCodeRecordDbto;
import com.braletor.purpose.fire.model.dbto.UserDbto;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 用户验证服务
 */
public interface UserAuthenticationService {

    int validateExpireSeconds = 60 * 5;
    String secretServerSalt = "purpose";
    String secretClientSalt = "purposeFire";
    static String serverMd5Secret(String secret) {
        AssertUtil.assertMethodRequire(secret,"secret");
        AssertUtil.assertNoBadReq(RegexUtil.md5Match(secret,true,true), Status.BadReq.illParam,"参数secret:[%s]必须是32位小写md5",secret);


        return DigestUtils.md5Hex(secretServerSalt +secret);
    }
    long siteTokenExpire = 1000 * 60 * 60 * 24;
    long userTokenExpire = 1471228928L;

    /**
     * 用户端注册
     * @param userDbto
     * @return
     */

    UserDbto clientRegistration(UserDbto userDbto);

    /**
     * 用户端POST登录
     */
    UserDbto clientLogin(String account, /*加密密码*/ String virtualPassWord);
    /**
     * 用户端GET登录
     */
    Optional<UserDbto> queryClient(String account);

    /**
     * id找用户
     */
    UserDbto getUserById(int id);
    /**
     * id找用户
     */
    List<UserDbto> queryUsersByIds(Set<Integer> userId);

    /**
     * 创建验证码
     */
    PhoneValidateCodeRecordDbto createValidateCode(String phone);

    /**
     * 查询合规验证码
     */
    Optional<PhoneValidateCodeRecordDbto> queryMatchValidateCode(String phone,String vaCode);


    /**
     * 新增验证码
     */
    PhoneValidateCodeRecordDbto addValidateCodeRecord(PhoneValidateCodeRecordDbto phoneValidateCodeRecordDbto);

    /**
     * 创蓝验证码发送
     */
    PhoneMessageCl253SendRecordDbto sendValidateCodeByCl253(String phone,String validateCode);

    /**
     * 创蓝消息发送
     */
    PhoneMessageCl253SendRecordDbto sendMessageByCl253(String phone, String message,String signature);

    /**
     * 修改发送结果
     */
    PhoneMessageCl253SendRecordDbto setMessageCl253SendRecord(int id, PhoneMessageCl253SendRecordDbto record);

    /**
     * 增加创蓝消息发送
     */
    PhoneMessageCl253SendRecordDbto addMessageCl253SendRecord(PhoneMessageCl253SendRecordDbto appSmsCl253SendRecordDbto);

    /**
     * 根据条件查询用户
     */
    List<UserDbto> queryUserByOptional(Optional<Date> createDateStart,Optional<Date> createDateEnd,Optional<String> qq, Optional<String> credential, Optional<String> loginAccount);
}
