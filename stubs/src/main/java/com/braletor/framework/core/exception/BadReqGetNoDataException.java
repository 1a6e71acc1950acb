// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.exception;

import com.braletor.framework.core.status.Status;

public class BadReqGetNoDataException extends BadReqException {

    public BadReqGetNoDataException(String format, Object... args) {
        super(Status.BadReq.noData, format, args);
    }
}
