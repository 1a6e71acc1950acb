/*
 * Entity recording one outbound text message: the target phone, the message body, a main code, the
 * sender subject title and the message id returned by the provider's server. Each field carries an
 * Insertable requirement and a Desc label, and all but the message body also carry an Updatable
 * annotation.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

public class PhoneMessageCl253SendRecordDbto extends AbstractDbtoEntity {
    @Updatable(suffice = "手机号码")
    @Insertable(require = "手机号码")
    @Desc("手机号码")
    private String phone;

    /**
     * The message body is the only field without an Updatable annotation.
     */
    @Insertable(require = "发送的信息内容")
    @Desc("发送的信息内容")
    private String message;


    @Updatable(suffice = "主要代码性的内容")
    @Insertable(require = "主要代码性的内容")
    @Desc("主要代码性的内容")
    private String mainCode;


    @Updatable(suffice = "发送人的主体")
    @Insertable(require = "发送人的主体")
    @Desc("发送人的主体")
    private String subjectTitle;

    /**
     * Holds the identifier that the provider's server returned for this message.
     */
    @Updatable(suffice = "供应商服务端提供的消息id")
    @Insertable(require = "供应商服务端提供的消息id")
    @Desc("供应商服务端提供的消息id")
    private String serverMessageId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(String serverMessageId) {
        this.serverMessageId = serverMessageId;
    }
}
