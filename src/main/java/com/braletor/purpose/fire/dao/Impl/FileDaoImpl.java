/*
 * Registers a Spring repository bean with an empty body; everything comes from
 * SiteDefaultBaseDaoImpl and FileDao's defaults.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.purpose.fire.dao.FileDao;
import com.braletor.purpose.fire.model.dbto.FileDbto;

import org.springframework.stereotype.Repository;

@Repository
public class FileDaoImpl extends SiteDefaultBaseDaoImpl<FileDbto> implements FileDao {
}
