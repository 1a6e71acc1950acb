// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.function;

import java.util.function.Predicate;

public final class PredicateSpread {

    private PredicateSpread() {
    }

    public static <T> Predicate<T> of(boolean value) {
        return any -> value;
    }
}
