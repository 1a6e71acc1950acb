package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;

import java.util.List;
import java.util.Optional;

public interface RegistStatisticsService {

    ApplyPurposeStageDbto addApplyPurposeStage(ApplyPurposeStageDbto applyPurposeStageDbto);

    ApplyPurposeStageDbto updateApplyPurposeStage(Integer id, ApplyPurposeStageDbto applyPurposeStageDbto);

    void deleteApplyPurposeStage(Integer id);

    Optional<ApplyPurposeStageDbto> queryCurrentPurposeStage();

    default ApplyPurposeStageDbto getCurrentApplyPurposeStage() {
        ApplyPurposeStageDbto applyPurposeStage = getCurrentPurposeStage();
        AssertUtil.assertNoBadReq(applyPurposeStage.ifNowAllowUserView(), Status.BadReq.hitLimit, "当前时间不可以报名stage:[%s]", applyPurposeStage.showIdTitle());
        return applyPurposeStage;
    }

    default ApplyPurposeStageDbto getCurrentPurposeStage() {
        return queryCurrentPurposeStage().orElseThrow(() -> new BadReqException("当前没有对应的分届"));
    }

    ApplyPurposeStageDbto getApplyPurposeStageById(Integer id);

    List<ApplyPurposeStageDbto> queryApplyPurpostStageList();

    FireSchoolSubjectDbto addFireSchoolSubject(FireSchoolSubjectDbto fireSchoolSubjectDbto);

    FireSchoolSubjectDbto updateFireSchoolSubject(Integer id, FireSchoolSubjectDbto fireSchoolSubjectDbto);

    void deleteFireSchoolSubject(Integer id);

    List<FireSchoolSubjectDbto> queryAllFireSchoolSubjectList();

    FireSchoolSubjectDbto getFireSchoolSubjectById(Integer id);

    FireSchoolRegionDbto addFireSchoolRegion(FireSchoolRegionDbto fireSchoolRegionDbto);

    FireSchoolRegionDbto updateFireSchoolRegion(Integer id, FireSchoolRegionDbto fireSchoolRegionDbto);

    void deleteFireSchoolRegion(Integer id);

    List<FireSchoolRegionDbto> queryAllFireSchoolRegionList();

    FireSchoolRegionDbto getFireSchoolRegionById(Integer id);
}
