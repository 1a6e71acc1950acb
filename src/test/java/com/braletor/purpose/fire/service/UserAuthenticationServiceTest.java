/*
 * Tests the phone-based flow of UserAuthenticationService. Creating a validate code sends it by
 * SMS through the newest stored Cl253 access and records both the send and the code. clientLogin
 * accepts a matching code that is unexpired and unused, and it creates the user on the first login
 * for that phone. The tests also cover updating send records, registering and editing a user, and
 * searching users by optional fields and by keywords set on a thread. Most tests first store an
 * access, since sending without one fails with dataConfigPlatform.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.purpose.fire.dao.ThirdCl253SmsAccessDao;
import com.braletor.purpose.fire.model.dbto.PhoneMessageCl253SendRecordDbto;
import com.braletor.purpose.fire.model.dbto.PhoneValidateCodeRecordDbto;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;
import com.braletor.purpose.fire.model.dbto.UserDbto;
import com.braletor.purpose.fire.model.type.DaoSmartFilterType;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class UserAuthenticationServiceTest extends ServiceTestBase {

    /**
     * The phone used by most tests; a second user gets 13900000000.
     */
    private static final String PHONE = "13800000000";

    @Autowired
    private UserAuthenticationService userAuthenticationService;
    @Autowired
    private ThirdCl253SmsAccessDao thirdCl253SmsAccessDao;
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;

    /**
     * Inserts a Cl253 access directly through its DAO. Only the sign differs between calls, so a
     * test can tell which access a send used from the subject title of its record.
     */
    private void storeSmsAccess(String sign) {
        ThirdCl253SmsAccessDbto access = new ThirdCl253SmsAccessDbto();
        access.setNoticeAccount("N001");
        access.setNoticeSecret("secret");
        access.setNoticeBaseSign(sign);
        thirdCl253SmsAccessDao.insertSuccessThenResult(access);
    }

    /**
     * Creates a code for phone and uses it at once, returning the user that clientLogin gives. A
     * stored SMS access is needed first.
     */
    private UserDbto login(String phone) {
        String code = userAuthenticationService.createValidateCode(phone).getCode();
        return userAuthenticationService.clientLogin(phone, code);
    }

    private static UserDbto person(String name, String phone, String identity) {
        UserDbto user = new UserDbto();
        user.setName(name);
        user.setPhone(phone);
        user.setIdentity(identity);
        return user;
    }

    @Test
    void aValidateCodeIsSentThroughTheNewestAccessAndRecorded() {
        // Two accesses are stored, and the send record's subject title should be the second one's
        // sign, which shows that the newest access is used.
        storeSmsAccess("【旧】");
        storeSmsAccess("【消防】");
        PhoneValidateCodeRecordDbto code = userAuthenticationService.createValidateCode(PHONE);

        // A code is four digits and expires after now.
        assertThat(code.getCode()).matches("\\d{4}");
        assertThat(code.getExpireDate()).isInTheFuture();
        // Reads the send record straight from its table, by the id that the code record points to,
        // to compare its stored subject, code and server message id.
        PhoneMessageCl253SendRecordDbto sent = jdbcTemplate.queryForObject(
                "SELECT f_subject_title, f_main_code, f_server_message_id FROM t_phone_message_cl253_send_record WHERE f_id = ?",
                (rs, row) -> {
                    PhoneMessageCl253SendRecordDbto record = new PhoneMessageCl253SendRecordDbto();
                    record.setSubjectTitle(rs.getString(1));
                    record.setMainCode(rs.getString(2));
                    record.setServerMessageId(rs.getString(3));
                    return record;
                }, code.getCl253RecordId());
        assertThat(sent.getSubjectTitle()).isEqualTo("【消防】");
        assertThat(sent.getMainCode()).isEqualTo(code.getCode());
        assertThat(sent.getServerMessageId()).isNotBlank();
        // Matching needs both phone and code: the same code for another phone finds nothing.
        assertThat(userAuthenticationService.queryMatchValidateCode(PHONE, code.getCode()).get().getId()).isEqualTo(code.getId());
        assertThat(userAuthenticationService.queryMatchValidateCode("13900000000", code.getCode())).isEmpty();
    }

    @Test
    void anExpiredCodeIsIgnored() {
        // Stored directly through addValidateCodeRecord, with an expiry a day ago, so no SMS is
        // sent and no access is needed.
        PhoneValidateCodeRecordDbto expired = new PhoneValidateCodeRecordDbto();
        expired.setPhone(PHONE);
        expired.setCode("1234");
        expired.setCl253RecordId(1);
        expired.setExpireDate(days(-1));
        userAuthenticationService.addValidateCodeRecord(expired);
        // An expired code is not matched, and logging in with it fails with illVileCode.
        assertThat(userAuthenticationService.queryMatchValidateCode(PHONE, "1234")).isEmpty();
        assertThat(statusOf(() -> userAuthenticationService.clientLogin(PHONE, "1234"))).isEqualTo(Status.BadReq.illVileCode);
    }

    @Test
    void messagesAreSentAndTheirRecordsUpdated() {
        // Without a stored access, sending fails with dataConfigPlatform.
        assertThat(statusOf(() -> userAuthenticationService.sendMessageByCl253(PHONE, "通知", "N1")))
                .isEqualTo(Status.Server.dataConfigPlatform);
        storeSmsAccess("【消防】");
        PhoneMessageCl253SendRecordDbto first = userAuthenticationService.sendMessageByCl253(PHONE, "通知", "N1");
        PhoneMessageCl253SendRecordDbto second = userAuthenticationService.sendMessageByCl253(PHONE, "通知", "N1");
        // Two sends of the same text get different server message ids.
        assertThat(first.getServerMessageId()).isNotEqualTo(second.getServerMessageId());

        // result carries only the message id to write onto an existing record. second was the last
        // record added in this test, so no record has the next id, and updating it gives noData.
        PhoneMessageCl253SendRecordDbto result = new PhoneMessageCl253SendRecordDbto();
        result.setServerMessageId("delivered");
        assertThat(userAuthenticationService.setMessageCl253SendRecord(first.getId(), result).getServerMessageId()).isEqualTo("delivered");
        assertThat(statusOf(() -> userAuthenticationService.setMessageCl253SendRecord(second.getId() + 1, result)))
                .isEqualTo(Status.BadReq.noData);
        // A null phone is refused with illParam.
        assertThat(statusOf(() -> userAuthenticationService.sendMessageByCl253(null, "通知", "N1"))).isEqualTo(Status.BadReq.illParam);
    }

    @Test
    void theFirstLoginCreatesTheUserWhoThenRegistersAndChanges() {
        storeSmsAccess("【消防】");
        UserDbto user = login(PHONE);
        // A second login for the same phone returns the same user, so the user is created only on
        // the first login.
        assertThat(login(PHONE).getId()).isEqualTo(user.getId());
        // A wrong code is refused, and so is a correct code used a second time, since a successful
        // login uses the code up.
        assertThat(statusOf(() -> userAuthenticationService.clientLogin(PHONE, "wrong"))).isEqualTo(Status.BadReq.illVileCode);
        String used = userAuthenticationService.createValidateCode(PHONE).getCode();
        userAuthenticationService.clientLogin(PHONE, used);
        assertThat(statusOf(() -> userAuthenticationService.clientLogin(PHONE, used))).isEqualTo(Status.BadReq.illVileCode);

        // Registration finds the user by phone and fills in the name and identity on that same
        // row.
        UserDbto registered = userAuthenticationService.clientRegistration(person("张三", PHONE, "110101200001010011"));
        assertThat(registered.getId()).isEqualTo(user.getId());
        assertThat(registered.getIdentity()).isEqualTo("110101200001010011");
        // A well-formed phone with no user gives noData. A 10-digit phone starting with 2 gives
        // illParam instead, so the phone's form is checked before any lookup result matters.
        assertThat(statusOf(() -> userAuthenticationService.clientRegistration(person("李四", "13900000000", "1"))))
                .isEqualTo(Status.BadReq.noData);
        assertThat(statusOf(() -> userAuthenticationService.clientRegistration(person("李四", "2390000000", "1"))))
                .isEqualTo(Status.BadReq.illParam);

        UserDbto rename = new UserDbto();
        rename.setName("张三丰");
        userAuthenticationService.setUser(user.getId(), rename);
        assertThat(userAuthenticationService.getUserById(user.getId()).getName()).isEqualTo("张三丰");
        // No user has the next id, so the result is an empty Optional rather than a failure.
        assertThat(userAuthenticationService.queryUserById(user.getId() + 1)).isEmpty();
        UserDbto other = login("13900000000");
        // Both ids are found; an empty id set gives an empty result rather than a failure.
        assertThat(userAuthenticationService.queryUsersByIds(Set.of(user.getId(), other.getId()))).hasSize(2);
        assertThat(userAuthenticationService.queryUsersByIds(Set.of())).isEmpty();
    }

    @Test
    void usersAreFoundByOptionalFieldsAndByKeywords() throws Exception {
        storeSmsAccess("【消防】");
        UserDbto zhang = userAuthenticationService.setUser(login(PHONE).getId(), person("张三", PHONE, "110101200001010011"));
        UserDbto li = userAuthenticationService.setUser(login("13900000000").getId(), person("李四", "13900000000", "310101200001010022"));

        // The first two Optionals bound a date window from yesterday to tomorrow that both users
        // fall in, and the name "张三" narrows the result to zhang. A lower bound of tomorrow
        // excludes both users, and all-empty Optionals apply no filter.
        assertThat(userAuthenticationService.queryUserByOptional(Optional.of(days(-1)), Optional.of(days(1)),
                Optional.of("张三"), Optional.empty(), Optional.empty())).extracting(UserDbto::getId).containsExactly(zhang.getId());
        assertThat(userAuthenticationService.queryUserByOptional(Optional.of(days(1)), Optional.empty(),
                Optional.empty(), Optional.empty(), Optional.empty())).isEmpty();
        assertThat(userAuthenticationService.queryUserByOptional(Optional.empty(), Optional.empty(),
                Optional.empty(), Optional.empty(), Optional.empty())).extracting(UserDbto::getId).containsExactlyInAnyOrder(li.getId(), zhang.getId());

        assertThat(userAuthenticationService.queryUsersList()).hasSize(2);
        // The keywords are put and the query is run together on another thread, so the
        // listUserFilter keywords don't touch the unfiltered query made on the test thread. "1390"
        // and "李" both fit li, whose phone starts with 1390 and whose name contains 李.
        List<UserDbto> byKeywords = CompletableFuture.supplyAsync(() -> {
            threadKeywordLikeFilter.putKeyword(DaoSmartFilterType.listUserFilter.name(), "1390", "李");
            return userAuthenticationService.queryUsersList();
        }).get();
        assertThat(byKeywords).extracting(UserDbto::getId).containsExactly(li.getId());
        // "1390" with "张" matches nobody, so every keyword must fit the same user: zhang's phone
        // starts with 1380.
        List<UserDbto> byBoth = CompletableFuture.supplyAsync(() -> {
            threadKeywordLikeFilter.putKeyword(DaoSmartFilterType.listUserFilter.name(), "1390", "张");
            return userAuthenticationService.queryUsersList();
        }).get();
        assertThat(byBoth).isEmpty();
    }
}
