/*
 * Plain bean holding a user's name, phone number and identity number on the AbstractDbtoEntity
 * base, each field labelled with @Desc.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * 报名的用户
 */
public class UserDbto extends AbstractDbtoEntity {

    @Desc("用户姓名")
    private String name;

    @Desc("手机号码")
    private String phone;

    /**
     * Kept as a String, so the number is stored exactly as given; the setters below do no trimming
     * or checking.
     */
    @Desc("身份证号码")
    private String identity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
