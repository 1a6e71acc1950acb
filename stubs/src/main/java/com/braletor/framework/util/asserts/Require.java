// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.asserts;

import java.util.regex.Pattern;

public enum Require {
    phone("1\\d{10}");

    private final Pattern pattern;

    Require(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean match(String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
