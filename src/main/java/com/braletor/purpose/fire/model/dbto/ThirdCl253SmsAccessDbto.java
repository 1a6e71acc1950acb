/*
 * Carries two parallel groups of access settings, one with notice-prefixed fields and one with
 * market-prefixed fields. Each group holds an account, a secret, an Integer surplus and a base
 * sign. It has only plain getters and setters and, unlike the other entity classes beside it, no
 * Insertable, Updatable or Desc markers on its fields.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

/**
 * 创蓝短信接入配置
 */
public class ThirdCl253SmsAccessDbto extends AbstractDbtoEntity {

    private String noticeAccount;
    private String noticeSecret;
    /**
     * noticeSurplus is an Integer rather than an int, so an unset value reads back as null, and
     * unboxing it for arithmetic would throw a NullPointerException.
     */
    private Integer noticeSurplus;
    private String noticeBaseSign;

    /**
     * The market group mirrors the notice group field for field, including an Integer surplus that
     * can be null in the same way.
     */
    private String marketAccount;
    private String marketSecret;
    private Integer marketSurplus;
    private String marketBaseSign;

    /**
     * The setters store values exactly as given, with no null or range checks, so any validation
     * of these settings must happen in the caller.
     */
    public void setNoticeAccount(String noticeAccount) {
        this.noticeAccount = noticeAccount;
    }

    public void setNoticeSecret(String noticeSecret) {
        this.noticeSecret = noticeSecret;
    }

    public void setNoticeSurplus(Integer noticeSurplus) {
        this.noticeSurplus = noticeSurplus;
    }

    public void setNoticeBaseSign(String noticeBaseSign) {
        this.noticeBaseSign = noticeBaseSign;
    }

    public void setMarketAccount(String marketAccount) {
        this.marketAccount = marketAccount;
    }

    public void setMarketSecret(String marketSecret) {
        this.marketSecret = marketSecret;
    }

    public void setMarketSurplus(Integer marketSurplus) {
        this.marketSurplus = marketSurplus;
    }

    public void setMarketBaseSign(String marketBaseSign) {
        this.marketBaseSign = marketBaseSign;
    }

    public String getNoticeAccount() {
        return noticeAccount;
    }

    public String getNoticeSecret() {
        return noticeSecret;
    }

    public Integer getNoticeSurplus() {
        return noticeSurplus;
    }

    public String getNoticeBaseSign() {
        return noticeBaseSign;
    }

    public String getMarketAccount() {
        return marketAccount;
    }

    public String getMarketSecret() {
        return marketSecret;
    }

    public Integer getMarketSurplus() {
        return marketSurplus;
    }

    public String getMarketBaseSign() {
        return marketBaseSign;
    }
}
