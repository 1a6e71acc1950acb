package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

/**
 * 上传文件的记录
 */
public class FileDbto extends AbstractDbtoEntity {
}
