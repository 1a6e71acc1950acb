// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.util.params;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * Keywords of the current thread's request, per filter name, for the DAOs' LIKE filters.
 */
@Component
public class ThreadKeywordLikeFilter {

    private final ThreadLocal<Map<String, String[]>> keywords = ThreadLocal.withInitial(HashMap::new);

    public Optional<String[]> queryKeyword(String filterName) {
        return Optional.ofNullable(keywords.get().get(filterName));
    }

    public void putKeyword(String filterName, String... keywords) {
        this.keywords.get().put(filterName, keywords);
    }
}
