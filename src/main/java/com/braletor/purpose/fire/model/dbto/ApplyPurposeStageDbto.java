/*
 * Holds one round's settings: a per-user purpose cap plus an apply window and a view window, each
 * a begin and an end date. Windows are half-open, so the begin instant is inside and the end
 * instant is not. The date predicates build on ifAllowUserView. The assertion methods use them to
 * require the apply window to sit within the view window and the view windows of different rounds
 * not to overlap, throwing the caller-built exception with a message on the first breach.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
* @description 申请志愿阶段的时间限制
**/
public class ApplyPurposeStageDbto extends AbstractDbtoEntity {

    /**
     * 这一届的标题，名字
     */
    @Insertable(require = "这一届的标题，名字")
    @Updatable(suffice = "这一届的标题，名字")
    private String title;

    /**
     * Compared in ifHitPurposeLimit and unboxed there, so it must be set before that call.
     */
    @Insertable(require = "同一用户允许的志愿数上限")
    @Updatable(suffice = "同一用户允许的志愿数上限")
    private Integer userSubjectPurposeMaxLimit;

    /**
     * 允许那个对应用户申请志愿开始时间
     */
    @Insertable(require = "允许申请志愿的开始时间")
    @Updatable(suffice = "允许申请志愿的开始时间")
    private Date userApplyPurposeAllowBeginDate;

    /**
     * 允许那个对应用户申请志愿结束时间
     */
    @Insertable(require = "允许申请志愿的结束时间")
    @Updatable(suffice = "允许申请志愿的结束时间")
    private Date userApplyPurposeAllowEndDate;

    /**
     * 允许那个对应用户查看志愿开始时间
     */
    @Insertable(require = "允许查看志愿的开始时间")
    @Updatable(suffice = "允许查看志愿的开始时间")
    private Date userViewPurposeAllowBeginDate;

    /**
     * 允许那个对应用户查看志愿结束时间
     */
    @Insertable(require = "允许查看志愿的结束时间")
    @Updatable(suffice = "允许查看志愿的结束时间")
    private Date userViewPurposeAllowEndDate;


    public boolean ifNowAllowUserView(){
        return this.ifAllowUserView(new Date());
    }

    /**
     * Returns empty when matchDate lies inside the view window. Otherwise it returns true if
     * matchDate is before the end, which means before the begin when begin is not after end, and
     * false if it is at or after the end. For a window from 10:00 to 12:00, 09:00 gives true,
     * 11:00 gives empty and 12:00 gives false.
     */
    public Optional<Boolean> beforeUserViewDateScope(Date matchDate){
        if(ifAllowUserView(matchDate)){
            return Optional.empty();
        }
        return Optional.of(matchDate.before(userViewPurposeAllowEndDate));
    }

    /**
     * Begin is inclusive and end exclusive: for 10:00 to 12:00, 10:00 passes and 12:00 fails.
     */
    public boolean ifAllowUserView(Date matchDate){
        return !userViewPurposeAllowBeginDate.after(matchDate) && matchDate.before(userViewPurposeAllowEndDate);
    }

    public boolean ifAllowUserApply(Date matchDate) {
        return !userApplyPurposeAllowBeginDate.after(matchDate) && matchDate.before(userApplyPurposeAllowEndDate);
    }

    /**
     * Reaching the limit is not a hit: with a limit of 3, 3 gives false and 4 gives true.
     */
    public boolean ifHitPurposeLimit(int num){
        return num > userSubjectPurposeMaxLimit;
    }

    public boolean ifNotHitPurposeLimit(int num){
        return !ifHitPurposeLimit(num);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUserSubjectPurposeMaxLimit() {
        return userSubjectPurposeMaxLimit;
    }

    public void setUserSubjectPurposeMaxLimit(Integer userSubjectPurposeMaxLimit) {
        this.userSubjectPurposeMaxLimit = userSubjectPurposeMaxLimit;
    }

    public Date getUserApplyPurposeAllowBeginDate() {
        return userApplyPurposeAllowBeginDate;
    }

    public void setUserApplyPurposeAllowBeginDate(Date userApplyPurposeAllowBeginDate) {
        this.userApplyPurposeAllowBeginDate = userApplyPurposeAllowBeginDate;
    }

    public Date getUserApplyPurposeAllowEndDate() {
        return userApplyPurposeAllowEndDate;
    }

    public void setUserApplyPurposeAllowEndDate(Date userApplyPurposeAllowEndDate) {
        this.userApplyPurposeAllowEndDate = userApplyPurposeAllowEndDate;
    }

    public Date getUserViewPurposeAllowBeginDate() {
        return userViewPurposeAllowBeginDate;
    }

    public void setUserViewPurposeAllowBeginDate(Date userViewPurposeAllowBeginDate) {
        this.userViewPurposeAllowBeginDate = userViewPurposeAllowBeginDate;
    }

    public Date getUserViewPurposeAllowEndDate() {
        return userViewPurposeAllowEndDate;
    }

    public void setUserViewPurposeAllowEndDate(Date userViewPurposeAllowEndDate) {
        this.userViewPurposeAllowEndDate = userViewPurposeAllowEndDate;
    }


    public String showIdTitle(){
        return String.format("id:[%s],title:[%s]",getId(),getTitle());
    }


    /**
     * Requires view begin ≤ apply begin ≤ apply end ≤ view end. Equal dates pass because only a
     * strict before throws, and the first failed check decides the message.
     */
    public <E extends CustomException> void assertApplyViewDateSorter(Function<String, E> exceptionSupplier) throws E {
        AssertUtil.assertMethodRequire(exceptionSupplier,"exceptionSupplier");

        if(this.userApplyPurposeAllowBeginDate.before(userViewPurposeAllowBeginDate)){
            throw exceptionSupplier.apply("时间冲突applyBegin before viewBegin");
        }

        if(this.userApplyPurposeAllowEndDate.before(userApplyPurposeAllowBeginDate)){
            throw exceptionSupplier.apply("时间冲突applyEnd before applyBegin");
        }

        if(this.userViewPurposeAllowEndDate.before(userApplyPurposeAllowEndDate)){
            throw exceptionSupplier.apply("时间冲突viewEnd before applyEnd");
        }
    }

    /**
     * 检查此时间段 和 给定的时间段是否不冲突<br>
     * 给定时间段的开始时间点与结束时间点都不能落在此时间段内<br>
     * 且二者须在此时间段的同一边（或在左，或在右）<br>
     */
    public <E extends CustomException> void assertViewDateNotConflict(ApplyPurposeStageDbto other, Function<String, E> exceptionSupplier) throws E {
        AssertUtil.assertMethodRequire(exceptionSupplier,"exceptionSupplier");

        Date otherBeginDate = other.getUserViewPurposeAllowBeginDate();
        Date otherEndDate = other.getUserViewPurposeAllowEndDate();
        // Each endpoint of the other view window must fall outside this one, or orElseThrow
        // raises. The two booleans record which side each endpoint lies on.
        boolean thisBeginBefore = this.beforeUserViewDateScope(otherBeginDate).orElseThrow(()->exceptionSupplier.apply(
                String.format("%s的开始时间:%s在%s的区间内",this.showIdTitle(),otherBeginDate,other.showIdTitle())));
        boolean thisEndBefore = this.beforeUserViewDateScope(otherEndDate).orElseThrow(()->exceptionSupplier.apply(
                String.format("%s的结束时间:%s在%s的区间内",this.showIdTitle(),otherEndDate,other.showIdTitle())));

        // Differing sides mean the other window spans this whole one: this 10:00 to 12:00 against
        // the other 08:00 to 13:00 gives true, then false. An other window ending exactly at 10:00
        // is already rejected above, since 10:00 lies inside this window.
        if(thisBeginBefore != thisEndBefore){
            throw exceptionSupplier.apply(String.format(
                    "%s的开始时间%s,%s,结束时间%s,%s不在同一边",
                    other.showIdTitle(), otherBeginDate, thisBeginBefore, otherEndDate, thisEndBefore));
        }
    }


    /**
     * Tests every ordered pair, so each pair is checked in both directions and n stages cost
     * n·(n−1) checks. Lists of zero or one stage pass, and each message is prefixed with both
     * stages.
     */
    public static <E extends CustomException> void assertViewDateNotConflict(List<ApplyPurposeStageDbto> stages, Function<String, E> exceptionSupplier) throws E {
        for(int i = 0 ; i< stages.size();i++){
            ApplyPurposeStageDbto stage1 = stages.get(i);
            for(int j = 0 ; j< stages.size();j++){
                if(i == j){
                    continue;
                }
                ApplyPurposeStageDbto stage2 = stages.get(j);
                stage1.assertViewDateNotConflict(stage2, (message) -> exceptionSupplier.apply(
                        String.format("stage:[%s]与stage:[%s]时间冲突:%s", stage1.showIdTitle(), stage2.showIdTitle(),message)));
            }
        }
    }


}
