/*
 * Registers a Spring repository bean; the empty body leaves all behaviour, including
 * selectMatchValidateCode, to SiteDefaultBaseDaoImpl and PhoneValidateCodeRecordDao's defaults.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.PhoneValidateCodeRecordDao;
import com.braletor.purpose.fire.model.dbto.PhoneValidateCodeRecordDbto;

import org.springframework.stereotype.Repository;

@Repository
public class PhoneValidateCodeRecordDaoImpl extends SiteDefaultBaseDaoImpl<PhoneValidateCodeRecordDbto> implements PhoneValidateCodeRecordDao {
}
