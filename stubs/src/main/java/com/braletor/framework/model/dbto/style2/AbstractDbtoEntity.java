// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.dbto.style2;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Date;

/**
 * A database record: its id and dates, the checks its write annotations ask for, and order by id.
 */
public abstract class AbstractDbtoEntity implements Comparable<AbstractDbtoEntity> {

    private static final Comparator<Integer> ID_ORDER = Comparator.nullsFirst(Comparator.naturalOrder());

    private Integer id;

    private Date createDate;

    private Date updateDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public void valiInsert() {
        for (Field field : DbtoColumns.fields(getClass())) {
            Insertable insertable = field.getAnnotation(Insertable.class);
            if (insertable != null && !insertable.require().isEmpty()) {
                assertRequired(field, insertable.require());
            }
        }
    }

    public void valiUpdate() {
        for (Field field : DbtoColumns.fields(getClass())) {
            Updatable updatable = field.getAnnotation(Updatable.class);
            if (updatable != null && !updatable.require().isEmpty()) {
                assertRequired(field, updatable.require());
            }
            if (updatable != null && !updatable.forbid().isEmpty()) {
                AssertUtil.assertNoBadReq(DbtoColumns.read(field, this) == null, Status.BadReq.illParam,
                        "[%s] can't be changed", updatable.forbid());
            }
        }
    }

    public void clearIdDate() {
        id = null;
        createDate = null;
        updateDate = null;
    }

    @Override
    public int compareTo(AbstractDbtoEntity other) {
        return ID_ORDER.compare(id, other.id);
    }

    private void assertRequired(Field field, String name) {
        AssertUtil.assertNoBadReq(DbtoColumns.read(field, this) != null, Status.BadReq.illParam, "[%s] is required", name);
    }
}
