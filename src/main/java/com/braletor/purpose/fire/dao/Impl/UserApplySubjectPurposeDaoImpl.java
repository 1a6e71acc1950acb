/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and the defaults of UserApplySubjectPurposeDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.UserApplySubjectPurposeDao;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;

import org.springframework.stereotype.Repository;

@Repository
public class UserApplySubjectPurposeDaoImpl extends SiteDefaultBaseDaoImpl<UserApplySubjectPurposeDbto> implements UserApplySubjectPurposeDao {
}
