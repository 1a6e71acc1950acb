package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.purpose.fire.model.able.Copyable;
import com.braletor.purpose.fire.model.able.RegionRelationAble;

import java.util.List;

public class FireSchoolRegionDbto extends AbstractDbtoEntity implements RegionRelationAble, Copyable<FireSchoolRegionDbto> {
    @Insertable(require = "地区的名称")
    @Updatable(require = "地区的名称")
    @Desc("地区的名称")
    private String title;

    private Integer planCount;

    private Integer matchItemCount;


    public FireSchoolRegionDbto countThenSetItemMatch(List<UserApplySubjectPurposeDbto> applys) {
        this.matchItemCount = countMatchFromRegionId(applys);
        return this;
    }


    @Override
    public int showRegionId() {
        return getId();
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

    public FireSchoolRegionDbto copyInstance() {
        try {
            return (FireSchoolRegionDbto) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new HandleReflectException(e, "在执行copy的时候出错");
        }
    }
}
