/*
 * Checks the stage, subject and region operations of RegistStatisticsService against the running
 * application, and reads some results back through CalculationService to see that both services
 * reach the same stored rows. Stages come from the stage helper, with dates counted in days from
 * now. A stage from -5 to 5 therefore covers today and is current, while one from 10 to 20 lies
 * wholly ahead. Each test starts from emptied tables, and every refusal is checked by the Status
 * of the CustomException it throws.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class RegistStatisticsServiceTest extends ServiceTestBase {

    @Autowired
    private RegistStatisticsService registStatisticsService;
    @Autowired
    private CalculationService calculationService;

    /**
     * A stage viewed over [viewFrom, viewTo] days from now, applied to over [viewFrom, viewTo - 1].
     */
    static ApplyPurposeStageDbto stage(String title, int viewFrom, int viewTo, int limit) {
        ApplyPurposeStageDbto stage = new ApplyPurposeStageDbto();
        stage.setTitle(title);
        stage.setUserSubjectPurposeMaxLimit(limit);
        stage.setUserViewPurposeAllowBeginDate(days(viewFrom));
        stage.setUserApplyPurposeAllowBeginDate(days(viewFrom));
        // Applying closes a day before viewing does: stage("2026", -5, 5, 3) takes applications
        // from day -5 to day 4 and stays viewable to day 5. The order tests below expect the
        // service to refuse apply dates that fall outside the view window.
        stage.setUserApplyPurposeAllowEndDate(days(viewTo - 1));
        stage.setUserViewPurposeAllowEndDate(days(viewTo));
        return stage;
    }

    @Test
    void stagesAreAddedUpdatedFoundAndDeleted() {
        // current spans days -5 to 5 and next spans days 10 to 20, so the two windows don't meet
        // and both adds succeed.
        ApplyPurposeStageDbto current = registStatisticsService.addApplyPurposeStage(stage("2026", -5, 5, 3));
        ApplyPurposeStageDbto next = registStatisticsService.addApplyPurposeStage(stage("2027", 10, 20, 3));

        // rename carries only a title, so its success shows that an update with null dates is not
        // refused as out of order.
        ApplyPurposeStageDbto rename = new ApplyPurposeStageDbto();
        rename.setTitle("2027届");
        assertThat(registStatisticsService.updateApplyPurposeStage(next.getId(), rename).getTitle()).isEqualTo("2027届");
        assertThat(registStatisticsService.getApplyPurpostStageById(next.getId()).getTitle()).isEqualTo("2027届");
        // CalculationService sees the row stored by RegistStatisticsService, still with its
        // original title.
        assertThat(calculationService.getApplyPurposeStageBuId(current.getId()).getTitle()).isEqualTo("2026");
        // Only current's window contains today, so it is the current stage.
        assertThat(registStatisticsService.getCurrentApplyPurposeStage().getId()).isEqualTo(current.getId());

        // With current gone, next (days 10 to 20) doesn't cover today. The query form then gives
        // an empty result, while the get form throws with illParam.
        registStatisticsService.deleteApplyPurposeStage(current.getId());
        assertThat(registStatisticsService.queryApplyPurpostStageList()).extracting(ApplyPurposeStageDbto::getId)
                .containsExactly(next.getId());
        assertThat(registStatisticsService.queryCurrentPurposeStage()).isEmpty();
        assertThat(statusOf(registStatisticsService::getCurrentPurposeStage)).isEqualTo(Status.BadReq.illParam);
    }

    @Test
    void aStageThatOverlapsAnotherIsRefusedAndNotStored() {
        ApplyPurposeStageDbto first = registStatisticsService.addApplyPurposeStage(stage("2026", -5, 5, 3));
        // overlap spans days 0 to 10, which meets first's window of -5 to 5, so it is refused with
        // conflict.
        assertThat(statusOf(() -> registStatisticsService.addApplyPurposeStage(stage("overlap", 0, 10, 3))))
                .isEqualTo(Status.BadReq.conflict);
        // around sets only the begin dates. The conflict expected below arises if the update keeps
        // next's end at day 20, which gives a window from -10 to 20 that covers first.
        ApplyPurposeStageDbto around = new ApplyPurposeStageDbto();
        around.setUserViewPurposeAllowBeginDate(days(-10));
        around.setUserApplyPurposeAllowBeginDate(days(-10));
        ApplyPurposeStageDbto next = registStatisticsService.addApplyPurposeStage(stage("2027", 10, 20, 3));
        assertThat(statusOf(() -> registStatisticsService.updateApplyPurposeStage(next.getId(), around)))
                .isEqualTo(Status.BadReq.conflict);
        // Neither refused call stored anything: only the two successful stages remain, in the
        // order they were added.
        assertThat(registStatisticsService.queryApplyPurpostStageList()).extracting(ApplyPurposeStageDbto::getTitle)
                .containsExactly("2026", "2027");
        // next still begins at day 10, after first's view end at day 5, so the refused update
        // changed nothing.
        assertThat(registStatisticsService.getApplyPurposeStageById(next.getId()).getUserViewPurposeAllowBeginDate())
                .isAfter(first.getUserViewPurposeAllowEndDate());
    }

    @Test
    void aStageWhoseDatesAreOutOfOrderIsRefusedAndRolledBack() {
        // Applying from day -6 while viewing starts at day -5 is out of order, so the add is
        // refused with illParam.
        ApplyPurposeStageDbto applyBeforeView = stage("2026", -5, 5, 3);
        applyBeforeView.setUserApplyPurposeAllowBeginDate(days(-6));
        assertThat(statusOf(() -> registStatisticsService.addApplyPurposeStage(applyBeforeView))).isEqualTo(Status.BadReq.illParam);

        ApplyPurposeStageDbto stored = registStatisticsService.addApplyPurposeStage(stage("2027", 10, 20, 3));
        // A view end at day 12 would fall before the stored apply end at day 19. The update is
        // refused, and the check that follows shows the stored view end unchanged.
        ApplyPurposeStageDbto viewEndsFirst = new ApplyPurposeStageDbto();
        viewEndsFirst.setUserViewPurposeAllowEndDate(days(12));
        assertThat(statusOf(() -> registStatisticsService.updateApplyPurposeStage(stored.getId(), viewEndsFirst)))
                .isEqualTo(Status.BadReq.illParam);
        assertThat(registStatisticsService.queryApplyPurpostStageList()).singleElement()
                .extracting(ApplyPurposeStageDbto::getUserViewPurposeAllowEndDate).isEqualTo(stored.getUserViewPurposeAllowEndDate());
        // A stage with no dates at all is refused on add, unlike the title-only update above.
        assertThat(statusOf(() -> registStatisticsService.addApplyPurposeStage(new ApplyPurposeStageDbto()))).isEqualTo(Status.BadReq.illParam);
    }

    @Test
    void subjectsAreAddedUpdatedFoundAndDeleted() {
        FireSchoolSubjectDbto subject = new FireSchoolSubjectDbto();
        subject.setTitle("武术");
        FireSchoolSubjectDbto added = registStatisticsService.addFireSchoolSubject(subject);
        FireSchoolSubjectDbto rename = new FireSchoolSubjectDbto();
        rename.setTitle("武术套路");
        registStatisticsService.updateFireSchoolSubject(added.getId(), rename);
        assertThat(registStatisticsService.getFireSchoolSubjectById(added.getId()).getTitle()).isEqualTo("武术套路");
        assertThat(calculationService.fireSchoolSubjectById(added.getId()).getTitle()).isEqualTo("武术套路");
        assertThat(registStatisticsService.queryAllFireSchoolSubjectList()).hasSize(1);

        // An update with no title is refused with illParam, whereas the title-only update above
        // succeeded.
        assertThat(statusOf(() -> registStatisticsService.updateFireSchoolSubject(added.getId(), new FireSchoolSubjectDbto())))
                .isEqualTo(Status.BadReq.illParam);
        registStatisticsService.deleteFireSchoolSubject(added.getId());
        assertThat(calculationService.fireSchoolSubjectList()).isEmpty();
        // The row is gone after the first delete, so a second delete gives noData.
        assertThat(statusOf(() -> registStatisticsService.deleteFireSchoolSubject(added.getId()))).isEqualTo(Status.BadReq.noData);
    }

    @Test
    void regionsAreAddedUpdatedFoundAndDeleted() {
        FireSchoolRegionDbto east = registStatisticsService.addFireSchoolRegion(RegistStatisticsServiceTest.region("东城区", 30));
        FireSchoolRegionDbto west = registStatisticsService.addFireSchoolRegion(RegistStatisticsServiceTest.region("西城区", 20));
        assertThat(registStatisticsService.queryAllFireSchoolRegionList()).extracting(FireSchoolRegionDbto::getTitle)
                .containsExactly("东城区", "西城区");

        // change leaves planCount null, yet the stored count stays at 30, so an update keeps the
        // fields it doesn't set.
        FireSchoolRegionDbto change = new FireSchoolRegionDbto();
        change.setTitle("东城");
        change.setAllowApply(false);
        registStatisticsService.updateFireSchoolRegion(east.getId(), change);
        FireSchoolRegionDbto changed = calculationService.fireSchoolRegionById(east.getId());
        assertThat(changed.getTitle()).isEqualTo("东城");
        assertThat(changed.ifNotAllowApply()).isTrue();
        assertThat(changed.getPlanCount()).isEqualTo(30);

        // planCount is required on add: clearing it makes the add fail with illParam.
        FireSchoolRegionDbto noPlan = RegistStatisticsServiceTest.region("北城区", 10);
        noPlan.setPlanCount(null);
        assertThat(statusOf(() -> registStatisticsService.addFireSchoolRegion(noPlan))).isEqualTo(Status.BadReq.illParam);
        registStatisticsService.deleteFireSchoolRegion(west.getId());
        assertThat(calculationService.fireSchoolRegionList()).extracting(FireSchoolRegionDbto::getId).containsExactly(east.getId());
        // The deleted region can no longer be fetched by id and gives noData.
        assertThat(statusOf(() -> registStatisticsService.getFireSchoolRegionById(west.getId()))).isEqualTo(Status.BadReq.noData);
    }

    static FireSchoolRegionDbto region(String title, int planCount) {
        FireSchoolRegionDbto region = new FireSchoolRegionDbto();
        region.setTitle(title);
        region.setPlanCount(planCount);
        region.setAllowApply(true);
        return region;
    }
}
