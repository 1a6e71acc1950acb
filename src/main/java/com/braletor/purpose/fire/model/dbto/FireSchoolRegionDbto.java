/*
 * Describes a region with a name, a planned intake and an apply switch, and matches applications
 * by its own id. countThenSetItemMatch fills matchItemCount from a list of applications and
 * returns this for chaining. copyInstance copies the object through clone, and ifAllowApply treats
 * an unset switch as allowed.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.purpose.fire.model.able.Copyable;
import com.braletor.purpose.fire.model.able.RegionRelationAble;

import java.util.List;
import java.util.Optional;

public class FireSchoolRegionDbto extends AbstractDbtoEntity implements RegionRelationAble, Copyable<FireSchoolRegionDbto> {

    /**
     * 地区的名称
     */
    @Insertable(require = "地区的名称")
    @Updatable(require = "地区的名称")
    @Desc("地区的名称")
    private String title;

    /**
     * 标计划要招生的数量
     */
    @Insertable(require = "标计划要招生的数量")
    @Updatable(suffice = "标计划要招生的数量")
    private Integer planCount;

    /**
     * Has no insert or update mark and stays null until countThenSetItemMatch or the setter fills
     * it.
     */
    private Integer matchItemCount;

    /**
     * 是不是允许报名； 默认为 null 类似true
     */
    @Insertable(require = "是不是允许报名")
    @Updatable(suffice = "是不是允许报名")
    private Boolean allowApply;


    public FireSchoolRegionDbto countThenSetItemMatch(List<UserApplySubjectPurposeDbto> applys){
        // Overwrites any earlier count on every call.
        this.matchItemCount = this.countMatchFromRegionId(applys);
        return this;
    }


    @Override
    public int showRegionId() {
        // The region id is this entity's own id from getId.
        return this.getId();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMatchItemCount() {
        return matchItemCount;
    }

    public void setMatchItemCount(Integer matchItemCount) {
        this.matchItemCount = matchItemCount;
    }

    public Integer getPlanCount() {
        return planCount;
    }

    public void setPlanCount(Integer planCount) {
        this.planCount = planCount;
    }

    public Boolean getAllowApply() {
        return allowApply;
    }

    public void setAllowApply(Boolean allowApply) {
        this.allowApply = allowApply;
    }

    @Override
    public FireSchoolRegionDbto copyInstance(){
        try {
            // The method declares no checked exception, so a clone failure is rethrown wrapped in
            // HandleReflectException.
            return (FireSchoolRegionDbto)this.clone();
        } catch (CloneNotSupportedException e) {
            throw new HandleReflectException(e,"在执行copy的时候出错");
        }
    }

    public boolean ifAllowApply() {
        // Null counts as allowed: null or true gives true, and only false gives false.
        return Optional.ofNullable(this.allowApply).orElse(true);
    }

    public boolean ifNotAllowApply() {
        return !this.ifAllowApply();
    }
}
