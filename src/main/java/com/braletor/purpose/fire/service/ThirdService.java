/*
 * Declares access to stored Cl253 SMS access configurations, with a default method that picks one
 * of them.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.model.dbto.ThirdCl253SmsAccessDbto;

import java.util.Collections;
import java.util.List;

/**
 * 第三方接入整合servic
 */
public interface ThirdService {


    /**
     * 查询全部创蓝短信授权配置
     */
    List<ThirdCl253SmsAccessDbto> listAllCl253SmsAccess();

    /**
     * 查看最新一个使用的配置，需要配置数据执行
     */
    default ThirdCl253SmsAccessDbto getUsefulCl253SmsAccess(){
        // Collections.reverseOrder sorts by the elements' natural ordering from highest to lowest,
        // so findFirst returns the greatest entry; an empty list throws ServerException with
        // Status.Server.dataConfigPlatform.
        return listAllCl253SmsAccess().stream().sorted(Collections.reverseOrder()).findFirst().orElseThrow(()->
        new ServerException(Status.Server.dataConfigPlatform,"没有配置合适的创蓝短信授权"));
    }
}
