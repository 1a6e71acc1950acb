/*
 * DAO contract for PhoneMessageCl253SendRecordDbto records: the namespace is this interface's full
 * class name, and createEmptyInstance returns a new empty record on every call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.PhoneMessageCl253SendRecordDbto;

public interface PhoneMessageCl253SendRecordDao extends SiteDefaultBaseDao<PhoneMessageCl253SendRecordDbto> {

    default String getNamespace() {
        return PhoneMessageCl253SendRecordDao.class.getName();
    }

    @Override
    default PhoneMessageCl253SendRecordDbto createEmptyInstance() {
        return new PhoneMessageCl253SendRecordDbto();
    }
}
