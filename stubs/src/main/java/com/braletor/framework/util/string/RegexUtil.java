// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.string;

public final class RegexUtil {

    private RegexUtil() {
    }

    /**
     * Whether the value is an md5 digest written in hex: 32 digits, or the 16-digit short form.
     */
    public static boolean md5Match(String value, boolean lowerCase, boolean length32) {
        String digits = lowerCase ? "[0-9a-f]" : "[0-9a-fA-F]";
        return value != null && value.matches(digits + (length32 ? "{32}" : "{16}"));
    }
}
