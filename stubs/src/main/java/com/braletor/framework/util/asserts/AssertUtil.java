// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.asserts;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;

import java.util.Collection;

public final class AssertUtil {

    private AssertUtil() {
    }

    public static void assertMethodRequire(Object value, String name) {
        assertNoBadReq(value != null, Status.BadReq.illParam, "parameter [%s] is required", name);
    }

    public static void assertNotEmpty(Object value, String format, Object... args) {
        boolean empty = value == null
                || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
                || (value instanceof Collection && ((Collection<?>) value).isEmpty());
        assertNoBadReq(!empty, Status.BadReq.illParam, format, args);
    }

    public static void haveParams(Object value, String message) {
        assertNoBadReq(value != null, Status.BadReq.illParam, "%s", message);
    }

    public static void assertNoBadReq(boolean ok, Status.BadReq status, String format, Object... args) {
        if (!ok) {
            throw new BadReqException(status, format, args);
        }
    }

    public static void assertNoBadReq(String value, Require require, String format, Object... args) {
        assertNoBadReq(require.match(value), Status.BadReq.illParam, format, args);
    }
}
