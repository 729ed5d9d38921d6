/*
 * Reacts to the server's order reply for a WeChat payment by starting an activity in the separate
 * PACKAGE_SAFE app, passing it the WxpayMsg in the intent extras. Failures, whether a server
 * error, an empty order or the helper app not being installed, go to the global pay listener in
 * PubInfo and close the activity. The button is disabled in onStart and re-enabled only in
 * onCompleted, not in onError.
 */
package com.dalrerio.pay66.utils.wxpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.utils.MessageUtils;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.vo.OrderPreMessage;

public final class WxpayListener extends CommonListener {

	private Activity activity;

	private Button button;

	public WxpayListener(Activity act, Button btn) {
		activity = act;
		button = btn;
	}

	@Override
	public void onStart() {
		if (button != null) {
			button.setClickable(false);
		}
	}

	@Override
	public void onCompleted() {
		if (button != null) {
			button.setClickable(true);
		}
	}

	@Override
	public void onError(int code, String message) {
		// Requires PubInfo.setPayListener to have been called; the button is left as is here,
		// unlike in the Alipay listener.
		PubInfo.getPayListener().onError(code, message);
		activity.finish();
	}

	@Override
	public void onSuccess(String message) {
		ApiResponse resp = MessageUtils.parseOrderMessage(message);
		if (resp.success && resp.data == null) {
			resp = new ApiResponse(ErrorCode.API_PAY_SDK_NOT_RESPONSE.code,
					ErrorCode.API_PAY_SDK_NOT_RESPONSE.message);
		}
		if (resp.success) {
			OrderPreMessage data = (OrderPreMessage) resp.data;
			ComponentName cmpName = new ComponentName(PubInfo.PACKAGE_SAFE,
					PubInfo.EXPORT_APK_OPEN);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Stored as a Serializable under the key wxpayMsg, so the receiving activity must read
			// that same key.
			bundle.putSerializable("wxpayMsg", data.getWxpayMsg());
			intent.putExtras(bundle);
			intent.setComponent(cmpName);
			// Explicit component, so this throws ActivityNotFoundException when PACKAGE_SAFE is
			// not installed; that is reported as an error.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				onError(ErrorCode.API_APK_EAGLE_NOT_SUPPORT.code,
						ErrorCode.API_APK_EAGLE_NOT_SUPPORT.message);
			}
		} else {
			PubInfo.getPayListener().onError(resp.code, resp.message);
			activity.finish();
		}
	}

}
