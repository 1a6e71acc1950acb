/*
 * Declares the contract for reading exam regions, subjects and apply stages, and for querying,
 * adding, updating and deleting users' subject applications. It also counts applicants per subject
 * and region. Optional parameters act as filters. The default overloads pass Optional.empty() to
 * query without a stage filter.
 */
package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;
import com.braletor.purpose.fire.model.dto.SubjectRegionHybridCountDto;

import java.util.List;
import java.util.Optional;
import java.util.Set;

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
     * Overload by stage. An empty Optional of ids queries every user in that stage. It is distinct
     * from the single Integer userId overload below, so pass an int stage id to reach this one.
     */
    List<UserApplySubjectPurposeDbto> queryPurposeByUser(int stageId, Optional<Set<Integer>> userIds);

    List<UserApplySubjectPurposeDbto> queryAllApplyByUsers(Set<Integer> userIds);

    /**
     * Limits results to first-priority applications in the stage, with the same optional user
     * filter as above.
     */
    List<UserApplySubjectPurposeDbto> queryFirstPriorityPurposeListByStage(Integer stageId, Optional<Set<Integer>> userIds);

    /**
     * 通过ID查询报考志愿
     */
    UserApplySubjectPurposeDbto getUserApplySubjectPurposeById(Integer id);

    List<UserApplySubjectPurposeDbto> queryPurposeByUser(Integer userId);

    List<UserApplySubjectPurposeDbto> userApplySubjectPurposeRegionList(Integer regionId);

    List<SubjectRegionHybridCountDto> querySubjectRegionHybridCount(Optional<Integer> stageId);

    /**
     * 查询所有报考的人总数和报考的武校人数
     */
    default List<SubjectRegionHybridCountDto> querySubjectRegionHybridCount() {
        // An empty stage id yields counts across all stages, which matches this method's doc.
        return querySubjectRegionHybridCount(Optional.empty());
    }

    /**
     * 添加志愿
     */
    UserApplySubjectPurposeDbto addUserVolunteer(UserApplySubjectPurposeDbto userApplySubjectPurposeDbto);

    /**
     * 修改志愿
     */
    UserApplySubjectPurposeDbto setUserVolunteer(Integer id, UserApplySubjectPurposeDbto userApplySubjectPurposeDbto);

    void siteDeleteUserVolunteer(Integer id);

    /**
     * 删除志愿
     */
    default void deleteUserVolunteer(Integer id) {
        // Deletion funnels through siteDeleteUserVolunteer. Implementations supply only that
        // method, and both entry points share its behaviour.
        siteDeleteUserVolunteer(id);
    }

    /**
     * 通过ID查询报名阶段
     */
    ApplyPurposeStageDbto getApplyPurposeStageBuId(Integer id);

}
