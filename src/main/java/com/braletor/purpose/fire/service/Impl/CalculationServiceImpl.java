/*
 * Handles users' purpose records, along with the region, subject and stage data around them, by
 * reading and writing through the DAOs. Stage lookups go through RegistStatisticsService, and its
 * choice of current stage also drives the hybrid count. Within one stage, a user's purposes are
 * kept numbered 1..n. Adding a purpose appends it at count+1. Editing marks the old row as history
 * and inserts a replacement with the same priority. Deleting marks the row as history and then
 * renumbers the remaining rows. The three write methods run in a transaction that rolls back on a
 * RuntimeException.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.purpose.fire.dao.ApplyPurposeStageDao;
import com.braletor.purpose.fire.dao.FireSchoolRegionDao;
import com.braletor.purpose.fire.dao.FireSchoolSubjectDao;
import com.braletor.purpose.fire.dao.UserApplySubjectPurposeDao;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;
import com.braletor.purpose.fire.model.dto.SubjectRegionHybridCountDto;
import com.braletor.purpose.fire.service.CalculationService;
import com.braletor.purpose.fire.service.RegistStatisticsService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CalculationServiceImpl implements CalculationService {
    @Autowired
    private FireSchoolSubjectDao fireSchoolSubjectDao;
    @Autowired
    private FireSchoolRegionDao fireSchoolRegionDao;

    @Autowired
    private UserApplySubjectPurposeDao userApplySubjectPurposeDao;

    @Autowired
    private ApplyPurposeStageDao applyPurposeStageDao;


    /**
     * Supplies stage rows by id and the current stage; apart from getApplyPurposeStageBuId, this
     * class reads stages only through this service.
     */
    @Autowired
    private RegistStatisticsService registStatisticsService;


    @Override
    public List<FireSchoolRegionDbto> fireSchoolRegionList() {
        return fireSchoolRegionDao.selectAll();
    }

    @Override
    public FireSchoolRegionDbto fireSchoolRegionById(Integer regionId) {
        AssertUtil.assertNotEmpty(regionId,"必须传值,区域ID");
        return fireSchoolRegionDao.selectHaveDataById(regionId,"区域id不存在：[%s]",regionId);
    }

    @Override
    public List<FireSchoolSubjectDbto> fireSchoolSubjectList() {
        return fireSchoolSubjectDao.selectAll();
    }

    @Override
    public FireSchoolSubjectDbto fireSchoolSubjectById(Integer subjectId) {
        AssertUtil.assertNotEmpty(subjectId,"必须传值,报考类目ID");
        return fireSchoolSubjectDao.selectHaveDataById(subjectId,"类目id不存在：[%s]",subjectId);
    }

    @Override
    public List<UserApplySubjectPurposeDbto> queryPurposeByUser(int stageId, Optional<Set<Integer>> userIdsOptional) {
       return  userApplySubjectPurposeDao.selectAllByStageId(stageId,userIdsOptional);
    }

    @Override
    public List<UserApplySubjectPurposeDbto> queryAllApplyByUsers(Set<Integer> userIds) {
        return userApplySubjectPurposeDao.selectAllApplyByUsers(userIds);
    }

    @Override
    public List<UserApplySubjectPurposeDbto> queryFirstPriorityPurposeListByStage(Integer stageId, Optional<Set<Integer>> userIdsOptional) {
        return userApplySubjectPurposeDao.selectFirstPriorityApplyByStage(stageId,userIdsOptional);
    }

    @Override
    public UserApplySubjectPurposeDbto getUserApplySubjectPurposeById(Integer id) {
        return userApplySubjectPurposeDao.selectHaveDataById(id,"志愿ID：[%s]不存在",id);
    }

    @Override
    public List<UserApplySubjectPurposeDbto> queryPurposeByUser(Integer applyUserId){
        AssertUtil.assertNotEmpty(applyUserId,"需要传值用户ID:[%s]",applyUserId);
        return userApplySubjectPurposeDao.selectUserApplySubjectByUserId(applyUserId);
    }

    @Override
    public List<UserApplySubjectPurposeDbto> userApplySubjectPurposeRegionList(Integer regionId) {
        AssertUtil.assertNotEmpty(regionId,"需要传值用户ID:[%s]",regionId);
        return userApplySubjectPurposeDao.selectUserApplySubjectByRegionId(regionId);
    }

    @Override
    public List<SubjectRegionHybridCountDto> querySubjectRegionHybridCount(Optional<Integer> stageIdOptional) {
        // With no explicit stage, this falls back to the id of the current stage; if no stage is
        // current, stageId stays null.
        Integer stageId = stageIdOptional.orElseGet(()->registStatisticsService.queryCurrentPurposeStage()
                .map(ApplyPurposeStageDbto::getId)
                .orElse(null));
        // A null stageId yields an empty purpose list without querying, so the counts are built
        // over all regions and subjects with no purposes in them.
        List<UserApplySubjectPurposeDbto> firstPriorityPurposeList = Objects.nonNull(stageId) ?
                queryFirstPriorityPurposeListByStage(stageId,Optional.empty()) : new ArrayList<>();
        return SubjectRegionHybridCountDto.createByFrameRecords(fireSchoolRegionList(),fireSchoolSubjectList(),firstPriorityPurposeList);
    }


    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public UserApplySubjectPurposeDbto addUserVolunteer(UserApplySubjectPurposeDbto record) {
        AssertUtil.haveParams(record,"必须填写志愿相关信息");
        ApplyPurposeStageDbto stage = registStatisticsService.getApplyPurposeStageById(record.getStageId());
        // Counts the user's existing records in the target stage; the filter checks only the stage
        // id.
        List<UserApplySubjectPurposeDbto> userApplySubjectPurposeList = queryPurposeByUser(record.getApplyUserId()).stream()
                .filter(purpose-> purpose.matchStageId(stage.getId()))
                .collect(Collectors.toList());
        int maxLimit = stage.getUserSubjectPurposeMaxLimit();
        // Example: with maxLimit 3, two existing records pass (2 < 3) and the new record gets
        // priority 3; with three existing records, 3 < 3 is false and the request is refused.
        AssertUtil.assertNoBadReq(userApplySubjectPurposeList.size() < maxLimit, Status.BadReq.hitLimit,
                "志愿个数已经超过上限:%s，不允许再填写",maxLimit);
        record.setPriority(userApplySubjectPurposeList.size()+1);
        record.valiInsert();
        // Guards against a repeated submit: no row may yet exist with the same user, apply date,
        // stage and priority, using the record's values after valiInsert.
        List<UserApplySubjectPurposeDbto> newUserApplySubjectPurposeList = userApplySubjectPurposeDao.selectPurposeByUserIdPriority(
                record.getApplyUserId(),
                record.getApplyDate(),
                record.getStageId(),
                record.getPriority());
        AssertUtil.assertNoBadReq(newUserApplySubjectPurposeList.size() == 0,Status.BadReq.hitLimit,"重复请求，不允许再插入数据");
        UserApplySubjectPurposeDbto newRecord = userApplySubjectPurposeDao.insertSuccessThenResult(record);
        // Re-reads after inserting and requires exactly one matching row; if a concurrent request
        // filled the same slot the count is 2, and a RuntimeException raised here rolls back this
        // insert.
        List<UserApplySubjectPurposeDbto> recordUserApplySubjectPurposeList = userApplySubjectPurposeDao.selectPurposeByUserIdPriority(
                newRecord.getApplyUserId(),
                newRecord.getApplyDate(),
                newRecord.getStageId(),
                newRecord.getPriority());
        AssertUtil.assertNoBadReq(recordUserApplySubjectPurposeList.size() == 1,Status.BadReq.hitLimit,"重复请求，不允许再插入数据");
        return newRecord;
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public UserApplySubjectPurposeDbto setUserVolunteer(Integer id, UserApplySubjectPurposeDbto userApplySubjectPurposeDbto) {
        AssertUtil.assertNotEmpty(id,"志愿id，不能为空");
        AssertUtil.haveParams(userApplySubjectPurposeDbto,"必须传志愿相关信息");
        // The current row supplies the default and fixed fields, and it is read before it is
        // marked as history below.
        UserApplySubjectPurposeDbto backup = getUserApplySubjectPurposeById(id);
        UserApplySubjectPurposeDbto historyUpdate = UserApplySubjectPurposeDbto.createHistoryFromNotUser();
        historyUpdate.valiUpdate();
        // Marks the existing row as history instead of overwriting its fields, so the earlier
        // choice stays on record next to its replacement.
        userApplySubjectPurposeDao.updateSuccessThenResultById(id,historyUpdate,"修改失败，id:[%s],稍后重试",id);
        // Drops any id and date from the caller's input, so the insert below creates a new row.
        userApplySubjectPurposeDbto.clearIdDate();
        // Subject, region and dispatch choice are the only fields the caller may change; a null
        // value keeps the old one.
        if (Objects.isNull(userApplySubjectPurposeDbto.getSubjectId()))
            userApplySubjectPurposeDbto.setSubjectId(backup.getSubjectId());
        if (Objects.isNull(userApplySubjectPurposeDbto.getRegionId()))
            userApplySubjectPurposeDbto.setRegionId(backup.getRegionId());
        if (Objects.isNull(userApplySubjectPurposeDbto.getAcceptDispatch()))
            userApplySubjectPurposeDbto.setAcceptDispatch(backup.getAcceptDispatch());
        // Priority, apply date, stage and user always come from the retired row, so the
        // replacement keeps the same slot in the user's ordering and the count in addUserVolunteer
        // is unchanged.
        userApplySubjectPurposeDbto.setPriority(backup.getPriority());
        userApplySubjectPurposeDbto.setApplyDate(backup.getApplyDate());
        userApplySubjectPurposeDbto.setStageId(backup.getStageId());
        userApplySubjectPurposeDbto.setApplyUserId(backup.getApplyUserId());
        // Flags the new row as live and user-made, unlike the history row written above.
        userApplySubjectPurposeDbto.setHistoryStatus(false);
        userApplySubjectPurposeDbto.setApplyFromUser(true);
        userApplySubjectPurposeDbto.setHistoryFromUser(true);
        userApplySubjectPurposeDbto.valiInsert();
        return userApplySubjectPurposeDao.insertSuccessThenResult(userApplySubjectPurposeDbto);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void siteDeleteUserVolunteer(Integer id) {
        AssertUtil.assertMethodRequire(id,"id");
        UserApplySubjectPurposeDbto deleteUserPurpose = getUserApplySubjectPurposeById(id);
        // Refuses an id whose row is already history, so a repeated delete fails instead of
        // renumbering again.
        AssertUtil.assertNoBadReq(deleteUserPurpose.ifNotHistory(), Status.BadReq.dataDeleted,"报名记录id:[%s]已被删除",id);
        UserApplySubjectPurposeDbto update = UserApplySubjectPurposeDbto.createHistoryFromNotUser();
        update.valiUpdate();
        // The row must be marked as history before the re-query, so the ifNotHistory filter below
        // leaves it out of the renumbering.
        userApplySubjectPurposeDao.updateSuccessThenResultById(id,update,"报名记录id:[%s]不存在删除失败",id);
        // Reloads the user's records in the same stage, sorted by priority so the renumbering
        // keeps their relative order.
        List<UserApplySubjectPurposeDbto> userApplySubjectPurposeList = queryPurposeByUser(deleteUserPurpose.getApplyUserId()).stream()
                .filter(purpose-> purpose.matchStageId(deleteUserPurpose.getStageId()))
                .sorted(Comparator.comparing(UserApplySubjectPurposeDbto::getPriority))
                .collect(Collectors.toList());
        // renumber the remaining active purposes as 1, 2, 3, ...
        List<Integer> priorityIndex = new ArrayList<>();
        userApplySubjectPurposeList.stream()
                .filter(UserApplySubjectPurposeDbto::ifNotHistory)
                .forEach(item->{
                    // priorityIndex works as a counter the lambda can grow, since a captured local
                    // int cannot be reassigned; its size is the next priority. Example: after
                    // deleting priority 2, live priorities 1 and 3 become 1 and 2.
                    priorityIndex.add(1);
                    UserApplySubjectPurposeDbto newRecord = new UserApplySubjectPurposeDbto();
                    newRecord.setPriority(priorityIndex.size());
                    newRecord.valiUpdate();
                    userApplySubjectPurposeDao.updateSuccessThenResultById(item.getId(),newRecord,
                            "顺序修改失败，志愿id：[%s]",item.getId());
                });
    }

    @Override
    public ApplyPurposeStageDbto getApplyPurposeStageBuId(Integer id) {
        // Reads the stage straight from the DAO, without the id check that
        // getApplyPurposeStageById in RegistStatisticsService performs.
        return   applyPurposeStageDao.selectHaveDataById(id,"当前ID不存在：[%s]",id);
    }

}
