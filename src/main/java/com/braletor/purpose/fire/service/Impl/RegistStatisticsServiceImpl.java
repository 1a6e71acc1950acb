/*
 * Maintains the registration stages, school subjects and school regions through their DAOs, and
 * picks which stage is current. Adding or updating a stage runs in a transaction. First, a
 * conflict check runs over all stored stages. Then the write happens, and the stored row's own
 * date order is checked. Finally, the conflict check runs again over a list that now includes the
 * change, so a RuntimeException from a later check rolls the write back. Subject and region
 * methods are plain validate-then-write or read calls with no checks across records and no
 * transaction.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.purpose.fire.dao.ApplyPurposeStageDao;
import com.braletor.purpose.fire.dao.FireSchoolRegionDao;
import com.braletor.purpose.fire.dao.FireSchoolSubjectDao;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.service.RegistStatisticsService;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 报名统计信息
 **/

@Service
public class RegistStatisticsServiceImpl implements RegistStatisticsService {


    @Autowired
    private FireSchoolRegionDao fireSchoolRegionDao;
    @Autowired
    private ApplyPurposeStageDao applyPurposeStageDao;
    @Autowired
    private FireSchoolSubjectDao fireSchoolSubjectDao;





    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public ApplyPurposeStageDbto addApplyPurposeStage(ApplyPurposeStageDbto stage) {
        AssertUtil.assertMethodRequire(stage,"stage");
        // This pre-write check sees only stages already stored; the lambda builds a
        // BadReqException from the conflict description the check supplies.
        ApplyPurposeStageDbto.assertViewDateNotConflict(queryApplyPurpostStageList(),message-> new BadReqException(Status.BadReq.conflict,
                "添加届前检查发现届冲突:%s",message));
        stage.valiInsert();
        ApplyPurposeStageDbto result = applyPurposeStageDao.insertSuccessThenResult(stage);
        // Checks the order of the new stage's dates on the result returned by the insert, after
        // the row is written.
        result.assertApplyViewDateSorter(message-> new BadReqException(Status.BadReq.illParam,"%s时间限制有误:%s", result.showIdTitle(),message));
        // Re-runs the conflict check over a freshly loaded list that now contains the new stage;
        // this is the check that can catch the new stage overlapping an existing one.
        ApplyPurposeStageDbto.assertViewDateNotConflict(queryApplyPurpostStageList(),message-> new BadReqException(Status.BadReq.conflict,
                "添加届后检查发现届冲突:%s",message));
        return result;
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public ApplyPurposeStageDbto updateApplyPurposeStage(Integer id, ApplyPurposeStageDbto stage) {
        AssertUtil.assertMethodRequire(id,"id");
        AssertUtil.assertMethodRequire(stage,"stage");
        // As in addApplyPurposeStage, this pre-check sees the stored rows before the change, so
        // the incoming dates are checked only by the steps after the write.
        ApplyPurposeStageDbto.assertViewDateNotConflict(queryApplyPurpostStageList(),message-> new BadReqException(Status.BadReq.conflict,
                "添加届前检查发现届冲突:%s",message));
        stage.valiUpdate();
        ApplyPurposeStageDbto result = applyPurposeStageDao.updateSuccessThenResultById(id,stage,"修改失败，id：[%s]",id);

        // The order check runs on the row the update returns rather than on the caller's input,
        // which may hold only some fields.
        result.assertApplyViewDateSorter(message-> new BadReqException(Status.BadReq.illParam,"时间限制有误:%s", message));
        ApplyPurposeStageDbto.assertViewDateNotConflict(queryApplyPurpostStageList(),message-> new BadReqException(Status.BadReq.conflict,
                "添加届后检查发现届冲突:%s",message));
        return result;
    }

    @Override
    public void deleteApplyPurposeStage(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        applyPurposeStageDao.deleteHaveDataById(id,"删除失败，id:[%s]",id);
    }

    @Override
    public Optional<ApplyPurposeStageDbto> queryCurrentPurposeStage() {
        // Sorts by the begin date for user purposes and returns the earliest stage that
        // ifNowAllowUserView accepts, or empty if none does; if two stages both pass, the one that
        // begins earlier wins. CalculationServiceImpl uses this as its default stage.
        return queryApplyPurpostStageList().stream()
                .sorted(Comparator.comparing(ApplyPurposeStageDbto::getUserApplyPurposeAllowBeginDate))
                .filter(ApplyPurposeStageDbto::ifNowAllowUserView)
                .findFirst();
    }

    @Override
    public ApplyPurposeStageDbto getApplyPurposeStageById(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        return applyPurposeStageDao.selectHaveDataById(id ,"stage id:[%s]不存在",id);
    }


    @Override
    public List<ApplyPurposeStageDbto> queryApplyPurpostStageList(){
        return applyPurposeStageDao.selectAll();
    }



    /**
     * Subject writes are not transactional; each is a single DAO call after validation.
     */
    @Override
    public FireSchoolSubjectDbto addFireSchoolSubject(FireSchoolSubjectDbto fireSchoolSubjectDbto) {
        AssertUtil.haveParams(fireSchoolSubjectDbto,"需要提供学校类目参数");
        fireSchoolSubjectDbto.valiInsert();
        return fireSchoolSubjectDao.insertSuccessThenResult(fireSchoolSubjectDbto);
    }

    /**
     * The id and the dto are checked separately, because the id picks the row while the dto
     * carries the new values.
     */
    @Override
    public FireSchoolSubjectDbto updateFireSchoolSubject(Integer id, FireSchoolSubjectDbto fireSchoolSubjectDbto) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        AssertUtil.haveParams(fireSchoolSubjectDbto,"需要提供学校类目参数");
        fireSchoolSubjectDbto.valiUpdate();
        return fireSchoolSubjectDao.updateSuccessThenResultById(id, fireSchoolSubjectDbto,"修改失败：id[%s]",id);
    }

    @Override
    public void deleteFireSchoolSubject(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        fireSchoolSubjectDao.deleteHaveDataById(id,"删除失败id：[%s]",id);
    }

    @Override
    public List<FireSchoolSubjectDbto> queryAllFireSchoolSubjectList() {
        return fireSchoolSubjectDao.selectAll();
    }

    @Override
    public FireSchoolSubjectDbto getFireSchoolSubjectById(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        return fireSchoolSubjectDao.selectHaveDataById(id,"id:[%s]不存在",id);
    }




    /**
     * Region writes follow the same validate-then-write pattern as subjects, with no transaction
     * and no checks across records.
     */
    @Override
    public FireSchoolRegionDbto addFireSchoolRegion(FireSchoolRegionDbto fireSchoolRegionDbto) {
        AssertUtil.haveParams(fireSchoolRegionDbto,"需要提供添加区的参数");
        fireSchoolRegionDbto.valiInsert();
        return fireSchoolRegionDao.insertSuccessThenResult(fireSchoolRegionDbto);
    }

    @Override
    public FireSchoolRegionDbto updateFireSchoolRegion(Integer id, FireSchoolRegionDbto fireSchoolRegionDbto) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        AssertUtil.haveParams(fireSchoolRegionDbto,"需要提供添加区的参数");
        fireSchoolRegionDbto.valiUpdate();
        return fireSchoolRegionDao.updateSuccessThenResultById(id, fireSchoolRegionDbto,"修改失败，ID：[%s]",id);
    }

    @Override
    public void deleteFireSchoolRegion(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        fireSchoolRegionDao.deleteHaveDataById(id,"删除失败id：[%s]",id);
    }

    @Override
    public List<FireSchoolRegionDbto> queryAllFireSchoolRegionList() {
        return fireSchoolRegionDao.selectAll();
    }

    /**
     * Unlike fireSchoolRegionById in CalculationServiceImpl, this method checks the id with
     * assertMethodRequire before the lookup.
     */
    @Override
    public FireSchoolRegionDbto getFireSchoolRegionById(Integer id) {
        AssertUtil.assertMethodRequire(id,"需提供id");
        return fireSchoolRegionDao.selectHaveDataById(id,"region id[%s]不存在",id);
    }


}
