/*
 * Turns one Alipay result string into exactly one callback on the shared pay listener, all inside
 * the constructor, so creating the object is the whole job. Only the first resultStatus group
 * counts; memo and result are never read.
 */
package com.dalrerio.pay66.utils.alipay;

import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.utils.MessageUtils;
import com.dalrerio.pay66.utils.PubInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析支付宝返回结果（resultStatus={9000};memo={...};result={...}），并通知支付监听
 */
public final class AlipayResult {

	/**
	 * Captures everything between the braces up to the first closing brace, so
	 * "resultStatus={9000};memo={}" yields "9000" and "resultStatus={}" yields an empty string.
	 */
	private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

	public AlipayResult(String rawResult) {
		// Stays null for a null input or a string without the group, and null falls through to the
		// generic failure branch.
		String resultStatus = null;
		if (rawResult != null) {
			Matcher matcher = RESULT_STATUS.matcher(rawResult);
			if (matcher.find()) {
				resultStatus = matcher.group(1);
			}
		}
		// Calling equals on the literal keeps a null status from throwing.
		if ("9000".equals(resultStatus)) {
			// 支付成功
			ApiResponse resp = new ApiResponse(ErrorCode.API_PAY_SUCCESS.code, ErrorCode.API_PAY_SUCCESS.message);
			resp.success = true;
			// A listener must already be registered through PubInfo, because it is called here
			// with no null check.
			PubInfo.getPayListener().onSuccess(MessageUtils.toJson(resp));
		} else if ("8000".equals(resultStatus)) {
			// 支付结果确认中
			PubInfo.getPayListener().onError(ErrorCode.API_PAY_WAIT_RESULT.code, ErrorCode.API_PAY_WAIT_RESULT.message);
		} else if ("6001".equals(resultStatus)) {
			// 用户取消
			PubInfo.getPayListener().onError(ErrorCode.API_PAY_BREAK.code, ErrorCode.API_PAY_BREAK.message);
		} else {
			PubInfo.getPayListener().onError(ErrorCode.API_PAY_FAIL.code, ErrorCode.API_PAY_FAIL.message);
		}
	}
}
