/*
 * Registers a Spring repository bean for send records; the empty body leaves every method to
 * SiteDefaultBaseDaoImpl and the defaults of PhoneMessageCl253SendRecordDao.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.PhoneMessageCl253SendRecordDao;
import com.braletor.purpose.fire.model.dbto.PhoneMessageCl253SendRecordDbto;

import org.springframework.stereotype.Repository;

@Repository
public class PhoneMessageCl253SendRecordDaoImpl extends SiteDefaultBaseDaoImpl<PhoneMessageCl253SendRecordDbto> implements PhoneMessageCl253SendRecordDao {
}
