/*
 * Wraps FileDao: addRecord runs insert validation and returns the stored result, and getRecord
 * loads a record by id, passing the id into the not-found message.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.purpose.fire.dao.FileDao;
import com.braletor.purpose.fire.model.dbto.FileDbto;
import com.braletor.purpose.fire.service.FileService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FileServiceImpl implements FileService {

    @Autowired
    private FileDao fileDao;
    @Override
    public FileDbto addRecord(FileDbto file) {
        file.valiInsert();
        return fileDao.insertSuccessThenResult(file);
    }

    @Override
    public FileDbto getRecord(int recordId) {
        return fileDao.selectHaveDataById(recordId,"找不到文件id:[%s]",recordId);
    }
}
