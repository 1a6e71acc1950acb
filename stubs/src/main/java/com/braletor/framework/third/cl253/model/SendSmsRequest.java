// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.third.cl253.model;

/**
 * One message of the 253 (Chuanglan) SMS gateway: the signature, the text and the phones it goes to.
 */
public class SendSmsRequest {

    private final String sign;
    private final String msg;
    private final String[] phones;

    public SendSmsRequest(String sign, String msg, String[] phones) {
        this.sign = sign;
        this.msg = msg;
        this.phones = phones;
    }

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }

    public String[] getPhones() {
        return phones;
    }
}
