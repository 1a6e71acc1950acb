// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;

/**
 * A reflective call (such as clone) failed; it carries that cause and no status of its own.
 */
public class HandleReflectException extends CustomException {

    public HandleReflectException(Throwable cause, String message) {
        super(null, "%s", message);
        initCause(cause);
    }
}
