// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.able;

import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;

/**
 * A record that can be switched on and ordered: the useful one is the lowest sorter among those in use.
 */
public interface UseStatusOptional {

    boolean showUseStatus();

    double showUseSorter();

    default boolean countUseStatus(Boolean useStatus) {
        return Boolean.TRUE.equals(useStatus);
    }

    default double countUseSorter(Double useSorter) {
        return useSorter == null ? 0 : useSorter;
    }

    static <U extends UseStatusOptional> Optional<U> findUseful(Collection<U> records) {
        return records.stream()
                .filter(UseStatusOptional::showUseStatus)
                .min(Comparator.comparingDouble(UseStatusOptional::showUseSorter));
    }
}
