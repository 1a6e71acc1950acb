// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.dao.style2;

import com.braletor.framework.core.exception.BadReqGetNoDataException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.dbto.style2.DbtoColumns;
import com.braletor.framework.util.params.MapParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.springframework.dao.support.DataAccessUtils;

/**
 * The DAO of one Dbto's table. A missing row is a BadReqGetNoDataException with the caller's message.
 */
public interface SiteDefaultBaseDao<T extends AbstractDbtoEntity> {

    String getNamespace();

    T createEmptyInstance();

    List<T> selectByMap(MapParams params);

    T insertSuccessThenResult(T record);

    T updateSuccessThenResultById(Integer id, T record, String format, Object... args);

    void deleteHaveDataById(Integer id, String format, Object... args);

    default List<T> selectAll() {
        return selectByMap(MapParams.build());
    }

    default List<T> selectEmptyResult() {
        return new ArrayList<>();
    }

    default String nameFromJava(String javaName) {
        return DbtoColumns.column(javaName);
    }

    /**
     * The one matching row; more than one is an IncorrectResultSizeDataAccessException.
     */
    default Optional<T> selectOnlyOneByMap(MapParams params) {
        return DataAccessUtils.optionalResult(selectByMap(params));
    }

    default T selectHaveDataById(Integer id, String format, Object... args) {
        return selectOnlyOneByMap(MapParams.build("id", id)).orElseThrow(() -> new BadReqGetNoDataException(format, args));
    }

    default List<T> selectByIds(Collection<Integer> ids) {
        return selectByMap(MapParams.build().addInField(nameFromJava("id"), ids));
    }
}
