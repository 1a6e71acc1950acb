// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.core.status;

public interface Status {

    enum BadReq implements Status {
        illParam, hitLimit, conflict, noData, dataDeleted, illVileCode
    }

    enum Permission implements Status {
        noOwner
    }

    enum Server implements Status {
        dataConfigPlatform
    }
}
