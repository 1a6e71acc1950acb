/*
 * Drives CalculationService, which stores users' volunteer choices of a region and a subject
 * within an apply stage. Before each test, frame registers one stage, two regions and two subjects
 * through RegistStatisticsService and keeps their ids in fields. The apply helpers then save
 * choices for numeric user ids. The real UserApplySubjectPurposeDao is wrapped in a Mockito spy,
 * so one test can make its insert fail and check that nothing half-done remains. Refusals are
 * checked by the Status each call ends with.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.dao.UserApplySubjectPurposeDao;
import com.braletor.purpose.fire.model.able.HaveOwnerAble;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;
import com.braletor.purpose.fire.model.dto.SubjectRegionHybridCountDto;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;

class CalculationServiceTest extends ServiceTestBase {

    @Autowired
    private CalculationService calculationService;
    @Autowired
    private RegistStatisticsService registStatisticsService;
    /**
     * The spy keeps the DAO's real behaviour for every method not stubbed, so the other tests run
     * against the database as usual.
     */
    @MockitoSpyBean
    private UserApplySubjectPurposeDao userApplySubjectPurposeDao;

    /**
     * These ids are set anew by frame before each test, so no test may depend on their values.
     */
    private int stageId;
    private int east;
    private int west;
    private int wushu;
    private int culture;

    /**
     * The stage made here lets a user hold two volunteers, as the refused third in
     * volunteersGetPrioritiesUpToTheStageLimit shows. A region's second argument is its plan
     * count, which appears as 10 and 5 in the 计划 column that
     * firstChoicesAreCountedPerRegionAndSubject checks.
     */
    @BeforeEach
    void frame() {
        stageId = registStatisticsService.addApplyPurposeStage(RegistStatisticsServiceTest.stage("2026", -5, 5, 2)).getId();
        east = registStatisticsService.addFireSchoolRegion(RegistStatisticsServiceTest.region("东城区", 10)).getId();
        west = registStatisticsService.addFireSchoolRegion(RegistStatisticsServiceTest.region("西城区", 5)).getId();
        wushu = registStatisticsService.addFireSchoolSubject(subject("武术")).getId();
        culture = registStatisticsService.addFireSchoolSubject(subject("文化")).getId();
    }

    private static FireSchoolSubjectDbto subject(String title) {
        FireSchoolSubjectDbto subject = new FireSchoolSubjectDbto();
        subject.setTitle(title);
        return subject;
    }

    /**
     * Starts from the record createApplyFromUser returns; the overload below lets a test supply
     * its own starting record.
     */
    private UserApplySubjectPurposeDbto apply(int userId, int regionId, int subjectId, Date applyDate) {
        return apply(UserApplySubjectPurposeDbto.createApplyFromUser(), userId, regionId, subjectId, applyDate);
    }

    /**
     * Takes the stage from the field and always accepts dispatch. A null applyDate leaves the
     * record's own date alone, yet saved records still carry a date, since the first test reads
     * first.getApplyDate() back. Id and priority come from what addUserVolunteer returns.
     */
    private UserApplySubjectPurposeDbto apply(UserApplySubjectPurposeDbto record, int userId, int regionId, int subjectId, Date applyDate) {
        record.setApplyUserId(userId);
        record.setStageId(stageId);
        record.setRegionId(regionId);
        record.setSubjectId(subjectId);
        record.setAcceptDispatch(true);
        if (applyDate != null) {
            record.setApplyDate(applyDate);
        }
        return calculationService.addUserVolunteer(record);
    }

    /**
     * Priorities follow the order of adding and are counted per user: user 7 gets 1 then 2 and a
     * third is refused with hitLimit, while user 8 starts again at 1.
     */
    @Test
    void volunteersGetPrioritiesUpToTheStageLimit() {
        UserApplySubjectPurposeDbto first = apply(7, east, wushu, null);
        UserApplySubjectPurposeDbto second = apply(7, west, culture, null);
        assertThat(Arrays.asList(first.getPriority(), second.getPriority())).containsExactly(1, 2);
        // The DAO query by user, apply date, stage and priority 1 finds only user 7's first
        // volunteer.
        assertThat(userApplySubjectPurposeDao.selectPurposeByUserIdPriority(7, first.getApplyDate(), stageId, 1)).hasSize(1);
        assertThat(statusOf(() -> apply(7, east, culture, null))).isEqualTo(Status.BadReq.hitLimit);
        assertThat(apply(8, east, culture, null).getPriority()).isEqualTo(1);
    }

    /**
     * Both choices share one apply date. After the second is deleted, asking for it again with
     * that date is still refused with hitLimit, and user 7's list holds only the first.
     */
    @Test
    void aRepeatedVolunteerRequestIsRefused() {
        Date applyDate = new Date();
        apply(7, east, wushu, applyDate);
        UserApplySubjectPurposeDbto second = apply(7, west, wushu, applyDate);
        calculationService.deleteUserVolunteer(second.getId());
        assertThat(statusOf(() -> apply(7, west, wushu, applyDate))).isEqualTo(Status.BadReq.hitLimit);
        assertThat(calculationService.queryPurposeByUser(7)).hasSize(1);
    }

    /**
     * A change inserts a new row rather than editing in place. Only the subject was given, so
     * region east, priority 1 and the apply date carry over, and the old row is left as history.
     */
    @Test
    void aChangedVolunteerKeepsItsPlaceAndTheOldOneBecomesHistory() {
        UserApplySubjectPurposeDbto old = apply(7, east, wushu, null);
        UserApplySubjectPurposeDbto change = new UserApplySubjectPurposeDbto();
        change.setSubjectId(culture);
        UserApplySubjectPurposeDbto changed = calculationService.setUserVolunteer(old.getId(), change);

        assertThat(changed.getId()).isNotEqualTo(old.getId());
        assertThat(Arrays.asList(changed.getSubjectId(), changed.getRegionId(), changed.getPriority())).containsExactly(culture, east, 1);
        assertThat(changed.getApplyDate()).isEqualTo(old.getApplyDate());
        assertThat(changed.getHistoryFromUser()).isTrue();
        assertThat(calculationService.getUserApplySubjectPurposeById(old.getId()).ifHistory()).isTrue();
        assertThat(calculationService.queryPurposeByUser(7)).extracting(UserApplySubjectPurposeDbto::getId).containsExactly(changed.getId());

        // From here on the spied insert throws. The failed change must leave the current volunteer
        // as the user's only one, so the old row must not stay marked as history when the insert
        // fails.
        doThrow(new IllegalStateException("insert failed")).when(userApplySubjectPurposeDao).insertSuccessThenResult(any());
        assertThrows(IllegalStateException.class, () -> calculationService.setUserVolunteer(changed.getId(), new UserApplySubjectPurposeDbto()));
        assertThat(calculationService.queryPurposeByUser(7)).extracting(UserApplySubjectPurposeDbto::getId).containsExactly(changed.getId());
    }

    @Test
    void deletingAVolunteerRenumbersTheRest() {
        // A stage carrying only limit 3 raises the cap, so user 7 can hold three volunteers before
        // a deletion is tried.
        registStatisticsService.updateApplyPurposeStage(stageId, limit(3));
        UserApplySubjectPurposeDbto first = apply(7, east, wushu, null);
        UserApplySubjectPurposeDbto second = apply(7, west, wushu, null);
        UserApplySubjectPurposeDbto third = apply(7, west, culture, null);

        // Deleting priority 1 moves the rest up: second goes from 2 to 1 and third from 3 to 2.
        calculationService.siteDeleteUserVolunteer(first.getId());
        assertThat(calculationService.queryPurposeByUser(7)).extracting(UserApplySubjectPurposeDbto::getId, UserApplySubjectPurposeDbto::getPriority)
                .containsExactlyInAnyOrder(tuple(second.getId(), 1), tuple(third.getId(), 2));
        // Deleting the same row again reports dataDeleted, while an id past the last one created
        // reports noData, so the two cases differ.
        assertThat(statusOf(() -> calculationService.siteDeleteUserVolunteer(first.getId()))).isEqualTo(Status.BadReq.dataDeleted);
        assertThat(statusOf(() -> calculationService.siteDeleteUserVolunteer(third.getId() + 1))).isEqualTo(Status.BadReq.noData);

        // A record from the three-argument constructor instead of createApplyFromUser can still be
        // read by id after siteDeleteUserVolunteer, and it reports ifHistory true.
        UserApplySubjectPurposeDbto unmarked = apply(new UserApplySubjectPurposeDbto(null, true, null), 8, east, wushu, null);
        calculationService.siteDeleteUserVolunteer(unmarked.getId());
        assertThat(calculationService.getUserApplySubjectPurposeById(unmarked.getId()).ifHistory()).isTrue();
    }

    /**
     * Builds a stage holding only the new limit, passed as the change to updateApplyPurposeStage.
     */
    private static ApplyPurposeStageDbto limit(int limit) {
        ApplyPurposeStageDbto stage = new ApplyPurposeStageDbto();
        stage.setUserSubjectPurposeMaxLimit(limit);
        return stage;
    }

    /**
     * User 7 holds east/wushu at priority 1 and west/culture at 2; user 8 holds west/wushu at 1.
     */
    @Test
    void volunteersAreFoundByUserRegionStageAndPriority() {
        UserApplySubjectPurposeDbto first7 = apply(7, east, wushu, null);
        UserApplySubjectPurposeDbto second7 = apply(7, west, culture, null);
        UserApplySubjectPurposeDbto first8 = apply(8, west, wushu, null);

        assertThat(calculationService.queryPurposeByUser(7)).hasSize(2);
        assertThat(calculationService.userApplySubjectPurposeRegionList(west)).extracting(UserApplySubjectPurposeDbto::getId)
                .containsExactlyInAnyOrder(second7.getId(), first8.getId());
        assertThat(calculationService.queryPurposeByUser(stageId, Optional.empty())).hasSize(3);
        assertThat(calculationService.queryPurposeByUser(stageId, Optional.of(Set.of(8)))).extracting(UserApplySubjectPurposeDbto::getId)
                .containsExactly(first8.getId());
        // Optional.empty means no user filter and returns all three, but an empty set filters down
        // to no users and returns nothing.
        assertThat(calculationService.queryPurposeByUser(stageId, Optional.of(Set.of()))).isEmpty();
        // User 9 has no volunteers, so only user 7's two are returned.
        assertThat(calculationService.queryAllApplyByUsers(Set.of(7, 9))).hasSize(2);
        assertThat(calculationService.queryFirstPriorityPurposeListByStage(stageId, Optional.empty())).extracting(UserApplySubjectPurposeDbto::getId)
                .containsExactlyInAnyOrder(first7.getId(), first8.getId());
        assertThat(calculationService.getUserApplySubjectPurposeById(second7.getId()).getPriority()).isEqualTo(2);
        // The cast picks the Integer overload; a null user id is refused with illParam.
        assertThat(statusOf(() -> calculationService.queryPurposeByUser((Integer) null))).isEqualTo(Status.BadReq.illParam);
    }

    /**
     * Only priority 1 choices are counted. User 7's east/wushu and user 8's east/culture give 东城区
     * a subtotal of 2 (1 per subject), while user 7's second choice in 西城区 adds nothing and leaves
     * 0 there. The 合计 row sums plans 10 + 5 = 15 and the counts column by column.
     */
    @Test
    void firstChoicesAreCountedPerRegionAndSubject() {
        apply(7, east, wushu, null);
        apply(7, west, culture, null);
        apply(8, east, culture, null);

        List<SubjectRegionHybridCountDto> counts = calculationService.querySubjectRegionHybridCount();
        assertThat(counts).hasSize(3);
        assertThat(SubjectRegionHybridCountDto.showTableFormat(counts)).hasValue(
                "地区\t计划\t地区小计\t武术\t文化\n\n"
                        + "东城区\t10\t2\t1\t1\n"
                        + "西城区\t5\t0\t0\t0\n"
                        + "合计\t15\t2\t1\t1");
        // With no rows, showTableFormat returns an empty Optional rather than a header-only table.
        assertThat(SubjectRegionHybridCountDto.showTableFormat(List.of())).isEmpty();
    }

    /**
     * validateOwnerPermission returns quietly for the owner's id. For any other id it throws
     * PermissionException with status noOwner, filling %s with the extra argument to build the
     * message.
     */
    @Test
    void onlyTheOwnerOfAVolunteerPassesTheOwnerCheck() {
        UserApplySubjectPurposeDbto mine = apply(7, east, wushu, null);
        UserApplySubjectPurposeDbto theirs = apply(8, east, wushu, null);
        mine.validateOwnerPermission(7, "志愿[%s]不属于用户", mine.getId());
        PermissionException refused = assertThrows(PermissionException.class,
                () -> mine.validateOwnerPermission(8, "志愿[%s]不属于用户", mine.getId()));
        assertThat(refused.getStatus()).isEqualTo(Status.Permission.noOwner);
        assertThat(refused.getMessage()).isEqualTo("志愿[" + mine.getId() + "]不属于用户");

        UserApplySubjectPurposeDbto noOwner = new UserApplySubjectPurposeDbto();
        // The list repeats mine and ends with an ownerless record, to show how showOwnerIds treats
        // duplicates and null.
        List<UserApplySubjectPurposeDbto> all = Arrays.asList(mine, theirs, mine, noOwner);
        // Without flags the ids come back in list order, keeping the repeated 7 and the null. With
        // both flags true the null and the repeat are dropped, leaving 7 and 8. With both false
        // all four entries stay.
        assertThat(HaveOwnerAble.showOwnerIds(all)).containsExactly(7, 8, 7, null);
        assertThat(HaveOwnerAble.showOwnerIds(all, true, true)).containsExactly(7, 8);
        assertThat(HaveOwnerAble.showOwnerIds(all, false, false)).hasSize(4);
    }
}
