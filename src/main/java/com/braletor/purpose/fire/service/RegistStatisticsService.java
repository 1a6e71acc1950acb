/*
 * Declares management of application stages, school subjects and school regions, each with add,
 * update, delete, lookup by id and full listing. The default methods build stricter lookups on top
 * of the single abstract query queryCurrentPurposeStage. getCurrentPurposeStage turns an absent
 * current stage into a BadReqException. getCurrentApplyPurposeStage additionally requires that the
 * stage currently allows user viewing. Implementations supply only the abstract methods, and the
 * defaults chain through them.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;

import java.util.List;
import java.util.Optional;

/**
 * 用户报名志愿和学校服务
 */
public interface RegistStatisticsService {

    /**
     * 增加志愿和学校服务
     * @param applyPurposeStageDbto
     * @return
     */
    ApplyPurposeStageDbto addApplyPurposeStage(ApplyPurposeStageDbto applyPurposeStageDbto);

    /**
     * 修改志愿和学校服务
     * @param applyPurposeStageDbto
     * @return
     */
    ApplyPurposeStageDbto updateApplyPurposeStage(Integer id, ApplyPurposeStageDbto applyPurposeStageDbto);

    /**
     * 删除志愿和学校服务
     * @param id
     */
    void deleteApplyPurposeStage(Integer id);

    /**
     * 查询当前时间段的服务
     */
    Optional<ApplyPurposeStageDbto> queryCurrentPurposeStage();

    /**
     * 查询是否允许的服务
     */
    default ApplyPurposeStageDbto getCurrentApplyPurposeStage(){
        // A missing current stage already fails inside getCurrentPurposeStage, and an Optional
        // cannot hold null, so applyPurposeStageDbto is non-null here.
        ApplyPurposeStageDbto applyPurposeStageDbto = getCurrentPurposeStage();

        // When ifNowAllowUserView is false, the assertion fails with status Status.BadReq.hitLimit
        // and a message that names the stage via showIdTitle.
        AssertUtil.assertNoBadReq(applyPurposeStageDbto.ifNowAllowUserView(), Status.BadReq.hitLimit,
                "当前时间不可以报名stage:[%s]",applyPurposeStageDbto.showIdTitle());
        return applyPurposeStageDbto;
    }

    /**
     * 查询当前分届，不存在则报错
     */
    default ApplyPurposeStageDbto getCurrentPurposeStage(){
        // orElseThrow builds the exception only when the Optional is empty, so a present stage is
        // returned unchanged.
        return queryCurrentPurposeStage().orElseThrow(()->new BadReqException("当前没有对应的分届"));
    }

    /**
     * 通过Id查询服务
     * @param id
     * @return
     */
    ApplyPurposeStageDbto getApplyPurposeStageById(Integer id);

    /**
     * This alternate spelling delegates to getApplyPurposeStageById, so both names behave the
     * same.
     */
    default ApplyPurposeStageDbto getApplyPurpostStageById(Integer id) {
        return getApplyPurposeStageById(id);
    }

    /**
     * 查询全部服务
     * @return
     */
    List<ApplyPurposeStageDbto> queryApplyPurpostStageList();


    /**
     * 增加武术或文化科目
     * @param fireSchoolSubjectDbto
     * @return
     */
    FireSchoolSubjectDbto addFireSchoolSubject(FireSchoolSubjectDbto fireSchoolSubjectDbto);

    /**
     * 更改武术或文化科目
     * @param fireSchoolSubjectDbto
     * @return
     */
    FireSchoolSubjectDbto updateFireSchoolSubject(Integer id, FireSchoolSubjectDbto fireSchoolSubjectDbto);

    /**
     * 删除武术或文化科目
     * @param id
     */
    void deleteFireSchoolSubject(Integer id);

    /**
     * 查询全部武术或文化科目
     * @return
     */
    List<FireSchoolSubjectDbto> queryAllFireSchoolSubjectList();

    FireSchoolSubjectDbto getFireSchoolSubjectById(Integer id);

    /**
     * 新增地区
     */
    FireSchoolRegionDbto addFireSchoolRegion(FireSchoolRegionDbto fireSchoolRegionDbto);

    /**
     * 修改地区
     */
    FireSchoolRegionDbto updateFireSchoolRegion(Integer id, FireSchoolRegionDbto fireSchoolRegionDbto);

    /**
     * 删除地区
     */
    void deleteFireSchoolRegion(Integer id);

    /**
     * 查询全部地区
     */
    List<FireSchoolRegionDbto> queryAllFireSchoolRegionList();

    FireSchoolRegionDbto getFireSchoolRegionById(Integer id);
}
