/*
 * A mutable envelope of public fields with no accessors; param is typed Object so any business
 * payload can travel in it.
 */
package com.dalrerio.pay66.request;

/**
 * 请求参数：各请求共用的信封，param为具体业务参数
 */
public final class PayRequest {
    public String applicationId;
    public String packageName;
    public String method;
    public int sdkVersion;
    public String imei;
    public String channel;
    public String latitude;
    public String longitude;
    public String timestamp;
    public String sign;
    public String type;
    public Object param;
}
