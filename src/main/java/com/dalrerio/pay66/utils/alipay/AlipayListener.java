/*
 * Reacts to the server's order reply for an Alipay payment: the alipayMsg of a good reply is
 * handed to AlipayTask, and any failure is forwarded to the global pay listener in PubInfo before
 * the activity is closed. The button is made unclickable on start and clickable again when the
 * flow ends in an error.
 */
package com.dalrerio.pay66.utils.alipay;

import android.app.Activity;
import android.widget.Button;

import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.utils.MessageUtils;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.vo.OrderPreMessage;

public final class AlipayListener extends CommonListener {

	private Activity activity;

	private Button button;

	public AlipayListener(Activity act, Button btn) {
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
	}

	@Override
	public void onError(int code, String message) {
		PubInfo.getPayListener().onError(code, message);
		activity.finish();
		if (button != null) {
			button.setClickable(true);
		}
	}

	@Override
	public void onSuccess(String message) {
		ApiResponse resp = MessageUtils.parseOrderMessage(message);
		// Treats a success that carries no order data as a failure, so data is non-null in the
		// cast below.
		if (resp.success && resp.data == null) {
			resp = new ApiResponse(ErrorCode.API_PAY_SDK_NOT_RESPONSE.code,
					ErrorCode.API_PAY_SDK_NOT_RESPONSE.message);
		}
		if (resp.success) {
			OrderPreMessage data = (OrderPreMessage) resp.data;
			// The button stays disabled here; AlipayTask re-enables it when the payment call
			// returns.
			new AlipayTask(activity, button).execute(data.getAlipayMsg());
		} else {
			PubInfo.getPayListener().onError(resp.code, resp.message);
			activity.finish();
			if (button != null) {
				button.setClickable(true);
			}
		}
	}

}
