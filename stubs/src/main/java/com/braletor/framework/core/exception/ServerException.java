// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;

public class ServerException extends CustomException {

    public ServerException(Status.Server status, String message) {
        super(status, "%s", message);
    }
}
