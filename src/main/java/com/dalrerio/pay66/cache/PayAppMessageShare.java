/*
 * Stores the app details returned by initialization in a private SharedPreferences file and reads
 * them back one field at a time. saveAppMessage writes six string fields through one editor. Each
 * getter opens the same file by name and reads a single key. The application-id getter returns
 * null when the key was never written. The other getters return an empty string in that case, and
 * also when the value was saved from a null field, so callers cannot tell those two cases apart.
 */
package com.dalrerio.pay66.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerio.pay66.vo.AppMessage;

public class PayAppMessageShare {
    /**
     * Every method opens the file by this name, so changing it makes earlier saved values
     * unreachable.
     */
    private static final String SHARE_NAME = "66Pay";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_APPLICATION_ID = "applicationId";
    private static final String KEY_SHOW_MAIL = "showMail";
    private static final String KEY_SHOW_PHONE = "showPhone";
    private static final String KEY_SHOW_QQ = "showQQ";
    private static final String KEY_SHOW_WX = "showWX";

    /**
     * 保存应用信息，空值存为空字符串
     */
    public static final void saveAppMessage(Context context, AppMessage appMessage) {
        // Null fields are written as "" rather than skipped, so once this runs the application-id
        // key exists even if the id was null. apply() updates the in-memory copy at once and
        // writes to disk in the background, so getters called right after see the new values.
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_APP_NAME, appMessage.getAppName() != null ? appMessage.getAppName() : "")
                .putString(KEY_APPLICATION_ID, appMessage.getApplicationId() != null ? appMessage.getApplicationId() : "")
                .putString(KEY_SHOW_MAIL, appMessage.getShowMail() != null ? appMessage.getShowMail() : "")
                .putString(KEY_SHOW_PHONE, appMessage.getShowPhone() != null ? appMessage.getShowPhone() : "")
                .putString(KEY_SHOW_QQ, appMessage.getShowQq() != null ? appMessage.getShowQq() : "")
                .putString(KEY_SHOW_WX, appMessage.getShowWx() != null ? appMessage.getShowWx() : "")
                .apply();
    }

    public static String getKeyShowQq(Context context) {
        // Returns "" both when nothing was saved and when the saved QQ value came from a null
        // field.
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(KEY_SHOW_QQ, "");
    }

    public static String getKeyShowWx(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(KEY_SHOW_WX, "");
    }

    public static String getKeyShowPhone(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(KEY_SHOW_PHONE, "");
    }

    public static String getKeyShowMail(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(KEY_SHOW_MAIL, "");
    }

    public static String getKeyAppName(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(KEY_APP_NAME, "");
    }

    /**
     * 未保存过时返回null
     */
    public static String getKeyApplicationId(Context context){
        // contains() is what separates "never saved" (null) from "saved but empty" (""). For
        // example, after saveAppMessage with a null id, this method returns "" and not null.
        SharedPreferences shared=context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        if(shared.contains(KEY_APPLICATION_ID)){
            return shared.getString(KEY_APPLICATION_ID, "");
        }else{
            return null;
        }
    }
}
