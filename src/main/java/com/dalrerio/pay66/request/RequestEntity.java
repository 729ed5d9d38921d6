/*
 * Bundles what one middleware call needs: the context, the app id, the fixed service URL, and a
 * PayRequest that MessageUtils.buildRequest builds from these values. RequestTask reads only
 * params.
 */
package com.dalrerio.pay66.request;

import android.content.Context;

import com.dalrerio.pay66.utils.MessageUtils;

/**
 * 请求封装实体
 *
 */
public final class RequestEntity {
    /** 请求服务器url */
    private String url;
    /** 请求方式，POST/GET/HEAD等方式 */
    private String method = POST;
    private Context context;
    /** 应用的APPID */
    private String appId;
    /** 封装的请求参数 */
    public PayRequest params;

    private static final String POST = "POST";
    /** 中间件服务地址 */
    public static final String MIDDLEWARE_URL = "http://203.0.113.10:8080/middleware/restful/developer/developerAPP";

    /**
     * The method argument is passed into the built PayRequest; it does not change the method
     * field.
     */
    public RequestEntity(Context context, String appId, String method, Object param) {
        this.params = MessageUtils.buildRequest(context, appId,method,param);
        this.url = MIDDLEWARE_URL;
        this.appId = appId;
        this.context = context;
    }
}
