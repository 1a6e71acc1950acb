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

    List<FireSchoolRegionDbto> fireSchoolRegionList();

    FireSchoolRegionDbto fireSchoolRegionById(Integer id);

    List<FireSchoolSubjectDbto> fireSchoolSubjectList();

    FireSchoolSubjectDbto fireSchoolSubjectById(Integer id);

    List<UserApplySubjectPurposeDbto> queryPurposeByUser(int stageId, Optional<Set<Integer>> userIds);

    List<UserApplySubjectPurposeDbto> queryAllApplyByUsers(Set<Integer> userIds);

    List<UserApplySubjectPurposeDbto> queryFirstPriorityPurposeListByStage(Integer stageId, Optional<Set<Integer>> userIds);

    UserApplySubjectPurposeDbto getUserApplySubjectPurposeById(Integer id);

    List<UserApplySubjectPurposeDbto> queryPurposeByUser(Integer userId);

    List<UserApplySubjectPurposeDbto> userApplySubjectPurposeRegionList(Integer regionId);

    List<SubjectRegionHybridCountDto> querySubjectRegionHybridCount(Optional<Integer> stageId);

    UserApplySubjectPurposeDbto addUserVolunteer(UserApplySubjectPurposeDbto userApplySubjectPurposeDbto);

    UserApplySubjectPurposeDbto setUserVolunteer(Integer id, UserApplySubjectPurposeDbto userApplySubjectPurposeDbto);

    void siteDeleteUserVolunteer(Integer id);

    ApplyPurposeStageDbto getApplyPurposeStageBuId(Integer id);

}
