/*
 * Registers a Spring repository bean; its body is empty, so every method comes from
 * SiteDefaultBaseDaoImpl and ThirdCl253SmsAccessDao's defaults.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.ThirdCl253SmsAccessDao;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;

import org.springframework.stereotype.Repository;

@Repository
public class ThirdCl253SmsAccessDaoImpl extends SiteDefaultBaseDaoImpl<ThirdCl253SmsAccessDbto> implements ThirdCl253SmsAccessDao {
}
