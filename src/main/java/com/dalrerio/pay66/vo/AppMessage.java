/*
 * Holds the app details that init returns. Each show field is a String, and the tests expect the
 * values "1" or "0".
 */
package com.dalrerio.pay66.vo;

/**
 * 应用信息，初始化接口返回
 */
public class AppMessage {
    private String packageName;
    private String appName;
    private String applicationId;
    private String showPhone;
    private String showQq;
    private String showWx;
    private String showMail;

    /**
     * The only accessor for packageName; there is no getter, so nothing in the shown code reads it
     * back.
     */
    public void setPackgeName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    public String getShowQq() {
        return showQq;
    }

    public void setShowQq(String showQq) {
        this.showQq = showQq;
    }

    public String getShowWx() {
        return showWx;
    }

    public void setShowWx(String showWx) {
        this.showWx = showWx;
    }

    public String getShowMail() {
        return showMail;
    }

    public void setShowMail(String showMail) {
        this.showMail = showMail;
    }
}
