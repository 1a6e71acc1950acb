/*
 * DAO contract for ApplyPurposeStageDbto records: its namespace is this interface's full class
 * name, and createEmptyInstance returns a new empty record on each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;

public interface ApplyPurposeStageDao extends SiteDefaultBaseDao<ApplyPurposeStageDbto> {

    default String getNamespace() {
        return ApplyPurposeStageDao.class.getName();
    }

    @Override
    default ApplyPurposeStageDbto createEmptyInstance() {
        return new ApplyPurposeStageDbto();
    }
}
