/*
 * Lists every stored ThirdCl253SmsAccessDbto record through the DAO's selectAll, with no filtering
 * or ordering added here.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.purpose.fire.dao.ThirdCl253SmsAccessDao;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;
import com.braletor.purpose.fire.service.ThirdService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThirdServiceImpl implements ThirdService {

    @Autowired
    private ThirdCl253SmsAccessDao thirdCl253SmsAccessDao;

    @Override
    public List<ThirdCl253SmsAccessDbto> listAllCl253SmsAccess() {
        return thirdCl253SmsAccessDao.selectAll();
    }
}
