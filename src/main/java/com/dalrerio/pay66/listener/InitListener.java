/*
 * Handles the initialization request's callbacks. Start, error and completion are only logged. On
 * success the response is parsed, and when it carries data that data is saved as the app message
 * in shared preferences, using the global PubInfo.context.
 */
package com.dalrerio.pay66.listener;

import android.util.Log;

import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.utils.MessageUtils;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.vo.AppMessage;

/**
 * 初始化服务接口返回值处理
 */
public final class InitListener extends CommonListener {

	@Override
	public final void onStart() {
		Log.i("InitListener", "【66支付】开始初始化");
	}

	/**
	 * 错误事件
	 */
	@Override
	public final void onError(int code,String msg) {
		Log.i("InitListener", "【66支付】初始化失败：code=" + code + ",msg=" + msg);
	}

	/**
	 * 初始化结果处理
	 *
	 * @param responseJson json字符串
	 */
	@Override
	public final void onSuccess(String responseJson) {
		Log.i("InitListener", "【66支付】初始化结果：response=" + responseJson);
		// When data is null nothing is written, so values saved by an earlier initialization stay
		// in place.
		ApiResponse response = MessageUtils.parseAppMessage(responseJson);
		if(response.data!=null){
			// The cast relies on parseAppMessage putting an AppMessage in data.
			AppMessage appMessage = (AppMessage) response.data;
			// PubInfo.context must already be set when the response arrives, because
			// saveAppMessage calls getSharedPreferences on it.
			PayAppMessageShare.saveAppMessage(PubInfo.context, appMessage);
		}
	}

	/**
	 * 结束事件
	 */
	@Override
	public final void onCompleted() {
		Log.i("InitListener", "【66支付】结束初始化");
	}

}
