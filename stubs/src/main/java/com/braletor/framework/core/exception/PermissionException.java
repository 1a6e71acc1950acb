// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;

public class PermissionException extends CustomException {

    public PermissionException(Status status, String format, Object... args) {
        super(status, format, args);
    }
}
