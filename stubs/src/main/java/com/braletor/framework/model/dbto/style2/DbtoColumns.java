// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.dbto.style2;

import com.braletor.framework.core.exception.HandleReflectException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The one place that names a Dbto's table and columns: table t_ + snake_case of the class name less Dbto,
 * column f_ + snake_case of the field name; every instance field, the base class's first, is a column.
 */
public final class DbtoColumns {

    private static final ClassValue<List<Field>> FIELDS = new ClassValue<>() {
        @Override
        protected List<Field> computeValue(Class<?> dbtoClass) {
            return List.copyOf(collectFields(dbtoClass));
        }
    };

    private DbtoColumns() {
    }

    public static String table(Class<?> dbtoClass) {
        return "t_" + snake(dbtoClass.getSimpleName().replaceAll("Dbto$", ""));
    }

    public static String column(String javaName) {
        return "f_" + snake(javaName);
    }

    public static List<Field> fields(Class<?> dbtoClass) {
        return FIELDS.get(dbtoClass);
    }

    private static List<Field> collectFields(Class<?> dbtoClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = dbtoClass; type != Object.class; type = type.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    public static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new HandleReflectException(e, "can't read field " + field.getName());
        }
    }

    public static void write(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new HandleReflectException(e, "can't write field " + field.getName());
        }
    }

    private static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
