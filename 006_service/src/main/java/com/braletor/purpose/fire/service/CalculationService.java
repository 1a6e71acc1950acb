package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;
import com.braletor.purpose.fire.model.dto.SubjectRegionHybridCountDto;

import java.util.List;

public interface CalculationService {


    /**
     * 查询所有报考区域
     */
    List<FireSchoolRegionDbto> fireSchoolRegionList();

    FireSchoolRegionDbto fireSchoolRegionById(Integer id);

    /**
     * 查询所有报考学科
     */
    List<FireSchoolSubjectDbto> fireSchoolSubjectList();

    FireSchoolSubjectDbto fireSchoolSubjectById(Integer id);

    /**
     * 查询所有报考的武校
     */
    List<UserApplySubjectPurposeDbto> userApplySubjectPurposeList(Boolean isWushu);

    /**
     * 通过ID查询报考志愿
     */
    UserApplySubjectPurposeDbto getUserApplySubjectPurposeById(Integer id);

    /**
     * 查询所有报考与当前SubjectId相关的学校也就是code字段相同
     */
    List<UserApplySubjectPurposeDbto> userApplySubjectPurposeList(Integer subjectId,Boolean isWushu);
    /**
     * 查询所有报考与当前SubjectId相关的区域
     */
    List<UserApplySubjectPurposeDbto> userApplySubjectPurposeRegionList(Integer subjectId,Boolean isWushu);

    /**
     * 查询所有报考的人总数和报考的武校人数
     */
    List<SubjectRegionHybridCountDto> querySubjectRegionHybridCount();

    /**
     * 添加志愿
     */
    UserApplySubjectPurposeDbto addUserVolunteer(UserApplySubjectPurposeDbto userApplySubjectPurpose);

    /**
     * 修改志愿
     */
    UserApplySubjectPurposeDbto setUserVolunteer(Integer id, UserApplySubjectPurposeDbto userApplySubjectPurpose);

    /**
     * 删除志愿
     */
    void deleteUserVolunteer(Integer id);

    /**
     * 通过ID查询报名阶段
     */
    ApplyPurposeStageDbto getApplyPurposeStageBuId(Integer id);
}
