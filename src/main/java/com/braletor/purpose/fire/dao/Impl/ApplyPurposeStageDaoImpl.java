/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and the defaults of ApplyPurposeStageDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.ApplyPurposeStageDao;
import com.braletor.purpose.fire.model.dbto.ApplyPurposeStageDbto;

import org.springframework.stereotype.Repository;

@Repository
public class ApplyPurposeStageDaoImpl extends SiteDefaultBaseDaoImpl<ApplyPurposeStageDbto> implements ApplyPurposeStageDao {
}
