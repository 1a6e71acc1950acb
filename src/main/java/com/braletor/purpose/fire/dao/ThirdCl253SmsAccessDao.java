/*
 * DAO contract for ThirdCl253SmsAccessDbto records: its namespace is this interface's full class
 * name, and createEmptyInstance returns a new empty record each call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;

public interface ThirdCl253SmsAccessDao extends SiteDefaultBaseDao<ThirdCl253SmsAccessDbto> {

    default String getNamespace() {
        return ThirdCl253SmsAccessDao.class.getName();
    }

    @Override
    default ThirdCl253SmsAccessDbto createEmptyInstance() {
        return new ThirdCl253SmsAccessDbto();
    }
}
