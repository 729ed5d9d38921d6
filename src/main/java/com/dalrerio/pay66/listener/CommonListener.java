/*
 * Base callback for request results. Subclasses implement four events, and callers invoke the
 * matching *Lis wrappers, which forward to them. onErrorLis turns an error name into an
 * ErrorCode's code and message before calling onError.
 */
package com.dalrerio.pay66.listener;

import com.dalrerio.pay66.request.ErrorCode;

import java.io.Serializable;

public abstract class CommonListener implements Serializable {
	private static final String TAG = "CommonListener";

	/**
	 * 开始事件
	 */
	public abstract void onStart();

	/**
	 * 错误事件
	 */
	public abstract void onError(int code ,String msg);

	/**
	 * 成功事件
	 */
	public abstract void onSuccess(String responseJson);

	/**
	 * 结束事件
	 */
	public abstract void onCompleted();

	public void onStartLis() {
		onStart();
	}

	public void onErrorLis(String errorJson) {
		if (errorJson != null) {
			// The string is looked up with ErrorCode.valueOf, and the code and message of the
			// match are handed on. A null string takes the APP_UNKOWN branch instead.
			ErrorCode errorCode = ErrorCode.valueOf(errorJson);
			onError(errorCode.code,errorCode.message);
		} else {
			onError(ErrorCode.APP_UNKOWN.code,ErrorCode.APP_UNKOWN.message);
		}
	}


	public void onSuccessLis(String responseJson) {
		onSuccess(responseJson);
	}


	public void onCompletedLis() {
		onCompleted();
	}

}
