// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.params;

import com.braletor.framework.model.dbto.style2.DbtoColumns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The conditions of one select: keys are Java field names, columns are column names; all are ANDed.
 */
public class MapParams {

    private final List<String> conditions = new ArrayList<>();
    private final Map<String, Object> values = new HashMap<>();
    private String[] filterColumns = {};
    private String descColumn;

    public static MapParams build() {
        return new MapParams();
    }

    public static MapParams build(String key, Object value) {
        return build().param(key, value);
    }

    public MapParams param(String key, Object value) {
        String column = DbtoColumns.column(key);
        return condition(value == null ? column + " IS NULL" : column + " = " + bind(value));
    }

    public MapParams paramIfPresent(String key, Optional<?> valueOptional) {
        valueOptional.ifPresent(value -> param(key, value));
        return this;
    }

    public MapParams dateRangeIfPresent(String column, Optional<Date> fromOptional, Optional<Date> toOptional) {
        fromOptional.ifPresent(from -> condition(column + " >= " + bind(from)));
        toOptional.ifPresent(to -> condition(column + " <= " + bind(to)));
        return this;
    }

    public MapParams addInField(String column, Collection<?> in) {
        return condition(in.isEmpty() ? "1 = 0" : column + " IN (" + bind(in) + ")");
    }

    public MapParams addInFieldIfPresent(String column, Optional<? extends Collection<?>> inOptional) {
        inOptional.ifPresent(in -> addInField(column, in));
        return this;
    }

    public MapParams multiFilterString(String[] columns) {
        this.filterColumns = columns;
        return this;
    }

    /**
     * Every keyword must be contained in at least one of the columns given to multiFilterString.
     */
    public MapParams multiFilterMatch(String[] keywords) {
        for (String keyword : keywords) {
            String name = bind("%" + keyword + "%");
            condition(Arrays.stream(filterColumns).map(column -> column + " LIKE " + name)
                    .collect(Collectors.joining(" OR ", "(", ")")));
        }
        return this;
    }

    public MapParams descBy(String column) {
        this.descColumn = column;
        return this;
    }

    public String toSelectSql(String table) {
        String where = conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
        String order = descColumn == null ? DbtoColumns.column("id") : descColumn + " DESC";
        return "SELECT * FROM " + table + where + " ORDER BY " + order;
    }

    public Map<String, Object> showValues() {
        return values;
    }

    private MapParams condition(String condition) {
        conditions.add(condition);
        return this;
    }

    private String bind(Object value) {
        String name = "p" + values.size();
        values.put(name, value);
        return ":" + name;
    }
}
