/*
 * Declares the user-authentication contract: client registration, phone-code login, user lookup
 * and filtering, validation-code records, and SMS send records. Shared constants fix code and
 * token lifetimes. Static helpers hash and verify server secrets with one shared bcrypt encoder.
 * Both helpers first require the secret to be a 32-character lowercase md5 string. getUserById
 * wraps queryUserById so that a missing user raises an error rather than returning an empty
 * result.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.BadReqGetNoDataException;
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
import java.util.function.Predicate;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * 用户验证服务
 */
public interface UserAuthenticationService {

    /**
     * 短信验证码过期秒
     */
    int validateExpireSeconds = 300;

    /**
     * 服务器md5加密盐
     */
    String secretServerSalt = "purpose";

    /**
     * 客户端md5加密盐
     */
    String secretClientSalt = "purposeFire";

    /**
     * 教务用户Token过期时间
     */
    long siteTokenExpire = 1000 * 60 * 60 * 24L;

    /**
     * 用户Token过期时间
     */
    long userTokenExpire = 1471228928L;

    /**
     * 服务器密钥加密(bcrypt，每个密钥一个随机盐)
     */
    PasswordEncoder serverSecretEncoder = new BCryptPasswordEncoder();

    /**
     * Bcrypt picks a fresh random salt on every call, so encoding the same secret twice gives
     * different strings. Stored results must be checked through serverSecretMatcher, never by
     * string equality.
     */
    static String serverMd5Secret(String secret){
        // Format validation comes first, so a malformed secret is rejected with a bad-request
        // status instead of being hashed.
        assertMd5Secret(secret);
        return serverSecretEncoder.encode(secret);
    }

    /**
     * 核对服务器加密后的密钥
     */
    static Predicate<String> serverSecretMatcher(String secret){
        // The secret is validated once, when the predicate is built, not each time the predicate
        // is tested.
        assertMd5Secret(secret);
        // A null stored hash yields false without reaching the encoder. Otherwise matches reuses
        // the salt held inside the stored bcrypt string to compare.
        return serverSecret -> serverSecret != null && serverSecretEncoder.matches(secret, serverSecret);
    }

    /**
     * Shared guard for both helpers. Only strings that RegexUtil.md5Match accepts with both flags
     * set pass.
     */
    private static void assertMd5Secret(String secret){
        // Requires the secret argument to be supplied before its format is checked.
        AssertUtil.assertMethodRequire(secret,"secret");
        // On failure the error carries Status.BadReq.illParam, and the message embeds the rejected
        // value.
        AssertUtil.assertNoBadReq(RegexUtil.md5Match(secret,true,true), Status.BadReq.illParam,"参数secret:[%s]必须是32位小写md5",secret);
    }

    /**
     * 用户端注册
     * @param registerUser
     * @return
     */
    UserDbto clientRegistration(UserDbto registerUser);

    UserDbto setUser(int loginUserId, UserDbto user);

    /**
     * 用户端POST登录
     */
    UserDbto clientLogin(String phone, String phoneCode);

    /**
     * 用户端GET登录
     */
    Optional<UserDbto> queryClient(String phone);

    /**
     * id找用户
     */
    default UserDbto getUserById(int userId) {
        // An absent user becomes a BadReqGetNoDataException naming the id. Callers therefore get a
        // user or an exception, never an empty Optional.
        return queryUserById(userId).orElseThrow(() -> new BadReqGetNoDataException("用户id:[%s]不存在",userId));
    }

    /**
     * getUserById builds on this lookup. Return an empty Optional for unknown ids so that its
     * exception path applies.
     */
    Optional<UserDbto> queryUserById(int userId);

    /**
     * id找用户
     */
    List<UserDbto> queryUsersByIds(Set<Integer> userIds);

    /**
     * 创建验证码
     */
    PhoneValidateCodeRecordDbto createValidateCode(String phone);

    /**
     * 查询合规验证码
     */
    Optional<PhoneValidateCodeRecordDbto> queryMatchValidateCode(String phone, String phoneCode);

    /**
     * 新增验证码
     */
    PhoneValidateCodeRecordDbto addValidateCodeRecord(PhoneValidateCodeRecordDbto codeRecord);

    /**
     * 创蓝验证码发送
     */
    PhoneMessageCl253SendRecordDbto sendValidateCodeByCl253(String phone, String validateCode);

    /**
     * 创蓝消息发送
     */
    PhoneMessageCl253SendRecordDbto sendMessageByCl253(String phone, String message, String mainCode);

    /**
     * 修改发送结果
     */
    PhoneMessageCl253SendRecordDbto setMessageCl253SendRecord(int recordId, PhoneMessageCl253SendRecordDbto clCodeSendRecordDbto);

    /**
     * 增加创蓝消息发送
     */
    PhoneMessageCl253SendRecordDbto addMessageCl253SendRecord(PhoneMessageCl253SendRecordDbto clCodeSendRecordDbto);

    /**
     * 根据条件查询用户
     */
    List<UserDbto> queryUserByOptional(Optional<Date> fromDateOptional, Optional<Date> toDateOptional, Optional<String> nameOptional, Optional<String> identityOptional, Optional<String> phoneOptional);

    List<UserDbto> queryUsersList();
}
