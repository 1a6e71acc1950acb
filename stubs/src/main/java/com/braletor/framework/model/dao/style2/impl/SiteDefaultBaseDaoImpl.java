// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.dao.style2.impl;

import com.braletor.framework.core.exception.BadReqGetNoDataException;
import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.dbto.style2.DbtoColumns;
import com.braletor.framework.util.params.MapParams;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * The SQL behind SiteDefaultBaseDao, on the application's DataSource (so it joins Spring's transactions).
 * The table and the Dbto come from the DAO interface's createEmptyInstance().
 */
public abstract class SiteDefaultBaseDaoImpl<T extends AbstractDbtoEntity> implements SiteDefaultBaseDao<T> {

    private static final String ID_COLUMN = DbtoColumns.column("id");

    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    @Override
    public List<T> selectByMap(MapParams params) {
        return jdbcTemplate.query(params.toSelectSql(table()), params.showValues(), (rs, rowNum) -> readRow(rs));
    }

    @Override
    public T insertSuccessThenResult(T record) {
        if (record.getCreateDate() == null) {
            record.setCreateDate(new Date());
        }
        Map<String, Object> values = presentColumns(record);
        String sql = "INSERT INTO " + table() + " (" + String.join(", ", values.keySet()) + ") VALUES ("
                + values.keySet().stream().map(column -> ":" + column).collect(Collectors.joining(", ")) + ")";
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(sql, new MapSqlParameterSource(values), keyHolder, new String[]{ID_COLUMN});
        Integer id = keyHolder.getKeyAs(Integer.class);
        return selectHaveDataById(id, "inserted row id:[%s] of %s not found", id, table());
    }

    @Override
    public T updateSuccessThenResultById(Integer id, T record, String format, Object... args) {
        record.setUpdateDate(new Date());
        Map<String, Object> values = presentColumns(record);
        values.remove(ID_COLUMN);
        String sql = "UPDATE " + table() + " SET "
                + values.keySet().stream().map(column -> column + " = :" + column).collect(Collectors.joining(", "))
                + " WHERE " + ID_COLUMN + " = :" + ID_COLUMN;
        values.put(ID_COLUMN, id);
        if (jdbcTemplate.update(sql, values) == 0) {
            throw new BadReqGetNoDataException(format, args);
        }
        return selectHaveDataById(id, format, args);
    }

    @Override
    public void deleteHaveDataById(Integer id, String format, Object... args) {
        String sql = "DELETE FROM " + table() + " WHERE " + ID_COLUMN + " = :" + ID_COLUMN;
        if (jdbcTemplate.update(sql, Collections.singletonMap(ID_COLUMN, id)) == 0) {
            throw new BadReqGetNoDataException(format, args);
        }
    }

    private String table() {
        return DbtoColumns.table(createEmptyInstance().getClass());
    }

    private Map<String, Object> presentColumns(T record) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field field : DbtoColumns.fields(record.getClass())) {
            Object value = DbtoColumns.read(field, record);
            if (value != null) {
                values.put(DbtoColumns.column(field.getName()), value);
            }
        }
        return values;
    }

    private T readRow(ResultSet rs) throws SQLException {
        T record = createEmptyInstance();
        for (Field field : DbtoColumns.fields(record.getClass())) {
            String column = DbtoColumns.column(field.getName());
            Object value;
            if (field.getType() == Date.class) {
                Timestamp timestamp = rs.getTimestamp(column);
                value = timestamp == null ? null : new Date(timestamp.getTime());
            } else {
                value = rs.getObject(column, field.getType());
            }
            DbtoColumns.write(field, record, value);
        }
        return record;
    }
}
