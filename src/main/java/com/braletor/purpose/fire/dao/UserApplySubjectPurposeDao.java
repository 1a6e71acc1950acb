/*
 * Query methods over UserApplySubjectPurposeDbto rows, each building a MapParams condition set and
 * passing it to the inherited selectByMap. Most of them fix historyStatus to false, and several
 * also filter on stageId or priority 1 and sort by f_create_date descending. Methods that take a
 * set of user ids return early when that set is empty, so no query is built.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface  UserApplySubjectPurposeDao extends SiteDefaultBaseDao<UserApplySubjectPurposeDbto> {

    default String getNamespace() {
        return UserApplySubjectPurposeDao.class.getName();
    }

    @Override
    default UserApplySubjectPurposeDbto createEmptyInstance() {
        return new UserApplySubjectPurposeDbto();
    }

    default List<UserApplySubjectPurposeDbto> selectUserApplySubjectByUserId(Integer applyUserId){
        return this.selectByMap(MapParams.build()
                .param("applyUserId",applyUserId)
                .param("historyStatus", false)
        );
    }
    default List<UserApplySubjectPurposeDbto> selectUserApplySubjectByRegionId(Integer regionId){
        return this.selectByMap(MapParams.build()
                .param("regionId",regionId)
                .param("historyStatus", false)
        );
    }

    /**
     * Keeps only priority 1 rows for the stage with historyStatus false, newest f_create_date
     * first.
     */
    default List<UserApplySubjectPurposeDbto> selectAllFirstPriority(int stageId){
        return selectByMap(MapParams.build()
                .param("stageId",stageId)
                .param("historyStatus", false)
                .param("priority",1)
                .descBy("f_create_date"));
    }
    /**
     * Takes historyStatus from the caller instead of fixing it to false, so either value can be
     * queried for a stage.
     */
    default List<UserApplySubjectPurposeDbto> selectAllByHistoryStageId( Boolean historyStatus ,Integer stageId){
        return this.selectByMap(MapParams.build()
                .param("historyStatus",historyStatus)
                .param("stageId",stageId));
    }

    default List<UserApplySubjectPurposeDbto> selectAllByStageId(Integer stageId, Optional<Set<Integer>> userIdsOptional) {
        // Optional.of(emptySet) means no user qualifies and returns selectEmptyResult() at once,
        // while Optional.empty() reaches the query and is handed to addInFieldIfPresent as is.
        if(userIdsOptional.isPresent() && userIdsOptional.get().isEmpty()){
            return this.selectEmptyResult();
        }
        return selectByMap(MapParams.build()
                .param("historyStatus", false)
                .param("stageId", stageId)
                .addInFieldIfPresent(nameFromJava("applyUserId"), userIdsOptional)
        );
    }
    default List<UserApplySubjectPurposeDbto> selectAllApplyByUsers(Set<Integer> userIds ) {
        // An empty set returns a new ArrayList without building a query.
        if (userIds.isEmpty()) {
            return new ArrayList<>();
        }
        return selectByMap(MapParams.build()
                .addInField(nameFromJava("applyUserId"), userIds)
                .param("historyStatus", false)
                .descBy("f_create_date")
        );
    }

    default List<UserApplySubjectPurposeDbto>  selectFirstPriorityApplyByStage(int stageId, Optional<Set<Integer>> userIdsOptional){
        // Same empty-set rule as selectAllByStageId: a present but empty Optional yields
        // selectEmptyResult() before any params are built.
        if(userIdsOptional.isPresent() && userIdsOptional.get().isEmpty()){
            return this.selectEmptyResult();
        }
        return selectByMap(MapParams.build()
                .param("priority", 1)
                .param("stageId", stageId)
                .param("historyStatus", false)
                .addInFieldIfPresent(nameFromJava("applyUserId"), userIdsOptional)
                .descBy("f_create_date"));
    }
    default List<UserApplySubjectPurposeDbto> selectPurposeByUserIdPriority(
            Integer applyUserId,Date applyDate,Integer stageId,Integer priority
    ) {
        // Each of the four arguments is checked with AssertUtil.assertNotEmpty before the query.
        // Unlike the other lookups here, this one adds no historyStatus condition.
        AssertUtil.assertNotEmpty(applyUserId,"用户ID不能为空");
        AssertUtil.assertNotEmpty(applyDate,"志愿填报时间不能为空");
        AssertUtil.assertNotEmpty(stageId,"届ID不能为空");
        AssertUtil.assertNotEmpty(priority,"第几志愿不能为空");
        return selectByMap(MapParams.build("applyUserId",applyUserId)
                .param("applyDate",applyDate)
                .param("stageId",stageId)
                .param("priority",priority));
    }
}
