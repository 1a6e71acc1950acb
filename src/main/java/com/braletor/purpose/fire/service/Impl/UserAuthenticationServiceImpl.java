/*
 * Handles phone-based client sign-in and profile completion backed by SMS one-time codes.
 * createValidateCode draws a 4-digit code and sends it through sendValidateCodeByCl253 and
 * sendMessageByCl253, which log each outgoing message. It then stores the code with an expiry and
 * a link to that message log. clientLogin later matches the phone and code via
 * queryMatchValidateCode, deletes the used code, and returns the user for that phone, inserting
 * one with only the phone set if none exists. clientRegistration then fills in the details of that
 * existing user, and the remaining methods are thin lookups and writes over the user and message
 * DAOs.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.status.Status.BadReq;
import com.braletor.framework.third.cl253.ClMsgClient;
import com.braletor.framework.third.cl253.model.SendSmsRequest;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.asserts.Require;
import com.braletor.framework.util.params.MapParams;
import com.braletor.purpose.fire.dao.PhoneMessageCl253SendRecordDao;
import com.braletor.purpose.fire.dao.PhoneValidateCodeRecordDao;
import com.braletor.purpose.fire.dao.UserDao;
import com.braletor.purpose.fire.model.dbto.PhoneMessageCl253SendRecordDbto;
import com.braletor.purpose.fire.model.dbto.PhoneValidateCodeRecordDbto;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;
import com.braletor.purpose.fire.model.dbto.UserDbto;
import com.braletor.purpose.fire.service.ThirdService;
import com.braletor.purpose.fire.service.UserAuthenticationService;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAuthenticationServiceImpl implements UserAuthenticationService {

	/**
	 * One shared generator so codes come from a cryptographic source; SecureRandom is thread-safe,
	 * so a single instance serves all concurrent calls.
	 */
	private static final SecureRandom SECURE_RANDOM = new SecureRandom();

	@Autowired
	private PhoneValidateCodeRecordDao phoneValidateCodeRecordDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private ThirdService thirdService;
	@Autowired
	private PhoneMessageCl253SendRecordDao phoneMessageCl253SendRecordDao;

	@Override
	public UserDbto clientRegistration(UserDbto user) {
		AssertUtil.assertNoBadReq(user.getName() != null, BadReq.illParam, "用户姓名必须传值");
		AssertUtil.assertNoBadReq(user.getPhone() != null, BadReq.hitLimit, "用户电话必须传值", user.getPhone());
		AssertUtil.assertNoBadReq(user.getPhone(), Require.phone, "手机号码:[%s]格式不正确", user.getPhone());
		AssertUtil.assertNoBadReq(user.getIdentity() != null, BadReq.illParam, "用户身份证号码必须传值");
		
		// Registration only completes an existing record: a user row must already exist for this
		// phone, such as one inserted by clientLogin, otherwise a noData PermissionException is
		// thrown.
		Optional<UserDbto> userOptional = queryClient(user.getPhone());
		if(!userOptional.isPresent()) {
			throw new PermissionException(BadReq.noData, "用户并未注册：phone[%s]", user.getPhone());
		}
		UserDbto userInfo = userOptional.get();
		// Updates by the stored id, not by any id carried in the request body, and returns the
		// updated row; the message is used when the update hits no row.
		return userDao.updateSuccessThenResultById(userInfo.getId(), user, "用户信息完善，请稍后重试，用户ID:[%s]",userInfo.getId());
	}

	@Override
	public UserDbto setUser(int loginUserId, UserDbto user) {
		AssertUtil.haveParams(user, "必须传用户相关值");
		// valiUpdate runs before the update, so invalid fields fail before any database write.
		user.valiUpdate();
		return userDao.updateSuccessThenResultById(loginUserId, user, "用户ID不存在:[%s]", loginUserId);
	}

	@Override
	public UserDbto clientLogin(String phone, String phoneCode) {
		AssertUtil.assertNoBadReq(phone != null, BadReq.hitLimit, "用户电话必须传值", phone);
		AssertUtil.assertNoBadReq(phone, Require.phone, "手机号码:[%s]格式不正确", phone);
		AssertUtil.assertNoBadReq(phoneCode != null, BadReq.illParam, "验证码不能为空");
		Optional<PhoneValidateCodeRecordDbto> phoneValidateCodeRecordOptional = queryMatchValidateCode(phone, phoneCode);
		// A missing or expired code is rejected here; a valid one is then deleted by id, with a
		// message for when no row is removed, for example when two logins race on the same code.
		AssertUtil.assertNoBadReq(phoneValidateCodeRecordOptional.isPresent(), BadReq.illVileCode, "验证码无效或者已过期，phone:%s, code:%s", phone, phoneCode);
		//验证码只能用一次
		phoneValidateCodeRecordDao.deleteHaveDataById(phoneValidateCodeRecordOptional.get().getId(), "验证码已被使用，phone:%s, code:%s", phone, phoneCode);
		
		Optional<UserDbto> userOptional = queryClient(phone);
		//用户已注册
		if(userOptional.isPresent()) {
			return userOptional.get();
		}
		// First login for this phone: a user is inserted with only the phone set, so name and
		// identity stay empty until clientRegistration fills them.
		UserDbto user = new UserDbto();
		user.setPhone(phone);
		return userDao.insertSuccessThenResult(user);
	}

	@Override
	public Optional<UserDbto> queryClient(String phone) {
		// Exact phone match; an empty Optional means no user has this phone.
		return userDao.selectOnlyOneByMap(MapParams.build().param("phone", phone));
	}

	@Override
	public UserDbto getUserById(int userId) {
		return userDao.selectHaveDataById(userId, "用户ID不存在:[%s]", userId);
	}

	@Override
	public Optional<UserDbto> queryUserById(int userId) {
		return userDao.selectOnlyOneByMap(MapParams.build("id", userId));
	}

	@Override
	public List<UserDbto> queryUsersByIds(Set<Integer> ids) {
		return userDao.selectByIds(ids);
	}

	@Override
	public PhoneValidateCodeRecordDbto createValidateCode(String phone) {
		// Four characters from digits only (letters false, numbers true), with start and end 0
		// leaving the range to the library, e.g. "0427"; leading zeros are kept because the code
		// is a string.
		String phoneCode = RandomStringUtils.random(4, 0, 0, false, true, null, SECURE_RANDOM);
		PhoneValidateCodeRecordDbto record = new PhoneValidateCodeRecordDbto();
		record.setPhone(phone);
		record.setCode(phoneCode);
		// Expiry is creation time plus validateExpireSeconds, so 300 gives a code valid for five
		// minutes.
		record.setExpireDate(DateUtils.addSeconds(new Date(), validateExpireSeconds));
		
		// The SMS is sent and logged before the code row is saved, so a send that throws leaves no
		// usable code. The saved code points at its message log through cl253RecordId.
		PhoneMessageCl253SendRecordDbto cl253Record = sendValidateCodeByCl253(phone, phoneCode);
		record.setCl253RecordId(cl253Record.getId());
		return addValidateCodeRecord(record);
	}

	@Override
	public Optional<PhoneValidateCodeRecordDbto> queryMatchValidateCode(String phone, String phoneCode) {
		Date now = new Date();
		// Several unexpired rows may match the same phone and code; expired ones are dropped and
		// the one with the latest expiry date is chosen.
		return phoneValidateCodeRecordDao.selectMatchValidateCode(phone, phoneCode).stream().filter(record->record.ifNotExpire(now)).sorted(Comparator.comparing(PhoneValidateCodeRecordDbto::getExpireDate).reversed()).findFirst();
	}
	
	@Override
	public PhoneValidateCodeRecordDbto addValidateCodeRecord(PhoneValidateCodeRecordDbto record) {
		record.valiInsert();
		return phoneValidateCodeRecordDao.insertSuccessThenResult(record);
	}

	@Override
	public PhoneMessageCl253SendRecordDbto sendValidateCodeByCl253(String phone, String phoneCode) {
		String message = String.format("验证码：%s，用于系统认证，验证码请勿泄露给他人。", phoneCode);
		return sendMessageByCl253(phone, message, phoneCode);
	}

	@Override
	public PhoneMessageCl253SendRecordDbto sendMessageByCl253(String phone, String message, String mainCode) {
		// Account, secret and signature come from the access settings thirdService reports as
		// usable; the signature becomes the record's subject title and is reused in the request.
		ThirdCl253SmsAccessDbto cl253Access = thirdService.getUsefulCl253SmsAccess();
		PhoneMessageCl253SendRecordDbto record = new PhoneMessageCl253SendRecordDbto();
		record.setMainCode(mainCode);
		record.setPhone(phone);
		record.setMessage(message);
		record.setSubjectTitle(cl253Access.getNoticeBaseSign());
		
		SendSmsRequest smsRequest = new SendSmsRequest(record.getSubjectTitle(), record.getMessage(), new String[] {record.getPhone()});
		// The provider's returned message id is kept on the log record, which is inserted only
		// after send returns.
		String serverMessageId = ClMsgClient.send(cl253Access.getNoticeAccount(), cl253Access.getNoticeSecret(), smsRequest);
		record.setServerMessageId(serverMessageId);
		return addMessageCl253SendRecord(record);
	}

	@Override
	public PhoneMessageCl253SendRecordDbto setMessageCl253SendRecord(int recordId, PhoneMessageCl253SendRecordDbto record) {
		record.valiUpdate();
		// Updates by the given id and returns the stored row; the message is used when no record
		// has that id.
		return phoneMessageCl253SendRecordDao.updateSuccessThenResultById(recordId, record, "不存在创蓝短信记录,id:[%s]", recordId);
	}
	
	@Override
	public PhoneMessageCl253SendRecordDbto addMessageCl253SendRecord(PhoneMessageCl253SendRecordDbto record) {
		record.valiInsert();
		return phoneMessageCl253SendRecordDao.insertSuccessThenResult(record);
	}

	@Override
	public List<UserDbto> queryUserByOptional(Optional<Date> fromDateOptional, Optional<Date> toDateOptional,
			Optional<String> nameOptional, Optional<String> identityOptional, Optional<String> phoneOptional) {
		// Every filter is optional and passed straight to the DAO, which decides how empty ones
		// narrow the query.
		return userDao.selectUserByOptional(fromDateOptional, toDateOptional, nameOptional, identityOptional, phoneOptional);
	}

	@Override
	public List<UserDbto> queryUsersList() {
		return userDao.selectUsersList();
	}
}
