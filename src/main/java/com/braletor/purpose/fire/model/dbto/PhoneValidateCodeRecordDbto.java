/*
 * Holds one stored verification-code record for a phone number: the code, the phone, a
 * cl253RecordId and an expiry date. It also offers an expiry check that compares a time supplied
 * by the caller against expireDate.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;

public class PhoneValidateCodeRecordDbto extends AbstractDbtoEntity {

    @Updatable(suffice = "验证码")
    @Insertable(require = "验证码")
    @Desc("验证码")
    private String code;
    @Updatable(suffice = "手机号码")
    @Insertable(require = "手机号码")
    @Desc("手机号码")
    private String phone;
    @Updatable(suffice = "创蓝发短信的记录的id")
    @Insertable(require = "创蓝发短信的记录的id")
    @Desc("创蓝发短信的记录的id")
    private Integer cl253RecordId;
    /**
     * Unlike the three fields above, expireDate has no Insertable marker, and its Updatable takes
     * a plain value rather than suffice, so it is the only field here without an Insertable
     * require entry.
     */
    @Updatable("验证码过期的时间")
    @Desc("验证码过期的时间")
    private Date expireDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public Integer getCl253RecordId() {
        return cl253RecordId;
    }

    public void setCl253RecordId(Integer cl253RecordId) {
        this.cl253RecordId = cl253RecordId;
    }
    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Simply negates ifExpire, so it has the same null checks, and it treats the exact expiry
     * instant as still valid.
     */
    public boolean ifNotExpire(Date now) {
        return !ifExpire(now);
    }

    /**
     * Expired only when now is strictly after expireDate. With expireDate at 10:00:00, a now of
     * 10:00:00 gives compareTo 0 and returns false, while 10:00:01 gives a positive result and
     * returns true. Both dates pass through AssertUtil.assertMethodRequire first, so expireDate
     * must be set before calling.
     */
    public boolean ifExpire(Date now) {
        AssertUtil.assertMethodRequire(now, "now");
        AssertUtil.assertMethodRequire(expireDate, "expireDate");
        return now.compareTo(expireDate) > 0;
    }
}
