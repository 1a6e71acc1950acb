/*
 * DAO contract for FileDbto records, namespaced by this interface's full class name, with a fresh
 * FileDbto from each createEmptyInstance call.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.purpose.fire.model.dbto.FileDbto;

public interface FileDao extends SiteDefaultBaseDao<FileDbto> {

    default String getNamespace() {
        return FileDao.class.getName();
    }

    @Override
    default FileDbto createEmptyInstance() {
        return new FileDbto();
    }
}
