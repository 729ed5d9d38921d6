/*
 * Holds shared constants for the SDK and a process-wide pay callback that the Alipay and WeChat
 * listeners forward errors to.
 */
package com.dalrerio.pay66.utils;

import android.content.Context;

import com.dalrerio.pay66.listener.CommonListener;

public class PubInfo {
	public static final String CHANNEL = "1";
	public static final String PACKAGE_WEIXIN = "com.tencent.mm";
	public static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
	public static final String PACKAGE_SAFE = "com.dalrerio.pay66safe";
	/**
	 * Fully qualified activity class inside PACKAGE_SAFE; WxpayListener pairs the two in an
	 * explicit ComponentName.
	 */
	public static final String EXPORT_APK_OPEN = PACKAGE_SAFE + ".wxapi.PayActivity";
	public static final int EXPORT_APK_REQUEST_CODE = 1;
	public static final int EXPORT_APK_RESULT_CODE = 2;

	public static Context context;
	public static final int SDK_VERSION = 1;
	/**
	 * Must be set before any pay listener reports an error.
	 */
	private static CommonListener payListener;

	public static CommonListener getPayListener() {
		return payListener;
	}

	public static void setPayListener(CommonListener listener) {
		payListener = listener;
	}

}
