/*
 * DAO contract for PhoneValidateCodeRecordDbto records, namespaced by this interface's full class
 * name, adding a lookup by phone and code.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.purpose.fire.model.dbto.PhoneValidateCodeRecordDbto;

import java.util.List;

public interface PhoneValidateCodeRecordDao extends SiteDefaultBaseDao<PhoneValidateCodeRecordDbto> {

    default String getNamespace() {
        return PhoneValidateCodeRecordDao.class.getName();
    }

    @Override
    default PhoneValidateCodeRecordDbto createEmptyInstance() {
        return new PhoneValidateCodeRecordDbto();
    }

    /**
     * Puts phone and code into one parameter map for selectByMap; the result is a list, so callers
     * must handle zero or several records.
     */
    default List<PhoneValidateCodeRecordDbto> selectMatchValidateCode(String phone, String code) {
        return selectByMap(MapParams.build("phone", phone)
                .param("code", code));
    }
}
