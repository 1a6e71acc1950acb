/*
 * Entity for a school subject category whose own id serves as its subject id, so it can count the
 * user applications that refer to it. countThenSetItemMatch stores that count on the instance and
 * returns the instance for chaining. sumMatchItemCount then totals the stored counts across a list
 * of subjects, and copyInstance copies the entity via clone().
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.purpose.fire.model.able.Copyable;
import com.braletor.purpose.fire.model.able.SubjectRelationAble;

import java.util.List;
import java.util.Objects;

public class FireSchoolSubjectDbto extends AbstractDbtoEntity implements SubjectRelationAble, Copyable<FireSchoolSubjectDbto> {
    @Insertable(require = "学校类目的名称")
    @Updatable(require = "学校类目的名称")
    @Desc("学校类目的名称")
    private String title;

    /**
     * Null until countThenSetItemMatch or the setter runs, and sumMatchItemCount skips nulls.
     */
    private Integer matchItemCount;


    public FireSchoolSubjectDbto countThenSetItemMatch(List<UserApplySubjectPurposeDbto> applys) {
        // Uses this subject's getId() as the key: id 5 with applications of subject ids [5, 2, 5]
        // stores 2.
        this.matchItemCount = countMatchFromSubjectId(applys);
        return this;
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


    public static int sumMatchItemCount(List<FireSchoolSubjectDbto> counts) {
        // Counts 3, null and 4 sum to 7, and an empty list gives 0.
        return counts.stream().map(FireSchoolSubjectDbto::getMatchItemCount)
                .filter(Objects::nonNull)
                .mapToInt(Integer::intValue)
                .sum();
    }


    @Override
    public int showSubjectId() {
        return getId();
    }

    public FireSchoolSubjectDbto copyInstance() {
        try {
            return (FireSchoolSubjectDbto) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new HandleReflectException(e, "在执行copy的时候出错");
        }
    }
}
