/*
 * Contract for storing a file record and fetching it by id.
 */
package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.FileDbto;

public interface FileService {
    FileDbto addRecord(FileDbto fileDbto);

    FileDbto getRecord(int fileId);
}
