package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

public class ApplyPurposeStageDbto extends AbstractDbtoEntity {
    @Insertable(require = "这一届的标题，名字")
    @Updatable(suffice = "这一届的标题，名字")
    private String title;


    @Insertable(require = "同一用户允许的志愿数上限")
    @Updatable(suffice = "同一用户允许的志愿数上限")
    private Integer userSubjectPurposeMaxLimit;


    @Insertable(require = "允许申请志愿的开始时间")
    @Updatable(suffice = "允许申请志愿的开始时间")
    private Date userApplyPurposeAllowBeginDate;

    @Insertable(require = "允许申请志愿的结束时间")
    @Updatable(suffice = "允许申请志愿的结束时间")
    private Date userApplyPurposeAllowEndDate;


    @Insertable(require = "允许查看志愿的开始时间")
    @Updatable(suffice = "允许查看志愿的开始时间")
    private Date userViewPurposeAllowBeginDate;

    @Insertable(require = "允许查看志愿的结束时间")
    @Updatable(suffice = "允许查看志愿的结束时间")
    private Date userViewPurposeAllowEndDate;


    public boolean ifNowAllowUserView() {
        return ifAllowUserView(new Date());
    }

    public boolean ifAllowUserView(Date matchDate) {
        if (matchDate.after(userViewPurposeAllowBeginDate) && matchDate.before(userViewPurposeAllowEndDate)) {
            return true;
        } else {
            return false;
        }
    }


    public boolean ifAllowUserApply(Date matchDate) {
        if (matchDate.after(userApplyPurposeAllowBeginDate) && matchDate.before(userApplyPurposeAllowEndDate)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean ifHitPurposeLimit(int num) {
        return num > userSubjectPurposeMaxLimit;
    }

    public boolean ifNotHitPurposeLimit(int num) {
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


    public String showIdTitle() {
        return String.format("id:[%s],title:[%s]", getId(), getTitle());
    }

    public <E extends CustomException> void assertApplyViewDateSorter(Function<String, E> exceptionSupplier) throws E {

    }


    public <E extends CustomException> void assertViewDateNotConflict(ApplyPurposeStageDbto other, Function<String, E> exceptionSupplier) throws E {

    }

    public <E extends CustomException> void assertViewDateNotConflict(List<ApplyPurposeStageDbto> stages, Function<String, E> exceptionSupplier) throws E {
        for (int i = 0; i < stages.size(); i++) {
            ApplyPurposeStageDbto stage1 = stages.get(i);
            for (int j = 0; j < stages.size(); j++) {
                ApplyPurposeStageDbto stage2 = stages.get(j);
                stage1.assertViewDateNotConflict(stage2, message -> exceptionSupplier.apply(
                        String.format("stage:[%s]与stage:[%s]时间冲突:%s", stage1.showIdTitle(), stage2.showIdTitle(), message)
                ));

            }
        }
    }
}
