/*
 * Runs the Alipay payment call off the UI thread with the order string and passes the raw result
 * to AlipayResult, keeping the button disabled meanwhile.
 */
package com.dalrerio.pay66.utils.alipay;

import android.app.Activity;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.dalrerio.pay66.utils.BaseAsyncTask;

public final class AlipayTask extends BaseAsyncTask<String, Integer, String> {

	private Activity activity;

	private Button button;

	public AlipayTask(Activity act, Button btn) {
		activity = act;
		button = btn;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (button != null) {
			button.setClickable(false);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		new AlipayResult(result);
		if (button != null) {
			button.setClickable(true);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// With no order string the task returns null, which still reaches onPostExecute and
		// re-enables the button.
		if (params != null && params.length > 0) {
			String msg = params[0];
			// 构造PayTask 对象
			PayTask alipay = new PayTask(activity);
			// 调用支付接口，获取支付结果
			return alipay.pay(msg);
		}
		return null;
	}

}
