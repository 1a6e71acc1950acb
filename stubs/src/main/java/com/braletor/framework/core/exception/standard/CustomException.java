// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.exception.standard;

import com.braletor.framework.core.status.Status;

public class CustomException extends RuntimeException {

    private final Status status;

    public CustomException(Status status, String format, Object... args) {
        super(String.format(format, args));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
