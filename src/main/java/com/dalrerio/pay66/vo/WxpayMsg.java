/*
 * Carries WeChat pay parameters; being Serializable lets it travel as an Intent extra. Every field
 * except prepayId can only be written here, and the field set matches the keys the middleware
 * answer puts under wxpayMsg.
 */
package com.dalrerio.pay66.vo;

import java.io.Serializable;

/**
 * 微信支付参数，经Bundle传给支付插件的PayActivity
 */
public class WxpayMsg implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
