/*
 * Builds outgoing PayRequest objects and turns JSON reply text from the payment server into
 * ApiResponse objects. Both parse methods first copy the common status, msg and code keys through
 * fillResponse, then read an optional data object into a value type: AppMessage for app details,
 * or OrderPreMessage with a nested WxpayMsg for a prepared order. A JSONException anywhere
 * replaces the result with a RESPONSE_JSON error response, so callers get an ApiResponse back
 * instead of that exception. The Alipay and WeChat listeners call parseOrderMessage on each
 * success reply.
 */
package com.dalrerio.pay66.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.request.PayRequest;
import com.dalrerio.pay66.vo.AppMessage;
import com.dalrerio.pay66.vo.OrderPreMessage;
import com.dalrerio.pay66.vo.WxpayMsg;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageUtils {

	public static PayRequest buildRequest(Context ctx, String type,
			String content, Object data) {
		PayRequest req = new PayRequest();
		// The application id is whatever PayAppMessageShare holds for this context; content is
		// stored as req.method.
		req.applicationId = PayAppMessageShare.getKeyApplicationId(ctx);
		req.method = content;
		req.channel = PubInfo.CHANNEL;
		// Any failure reading the device id, such as a missing phone permission or no telephony
		// service, is swallowed so the request is still built without it.
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			req.imei = tm.getDeviceId();
		} catch (Exception e) {
		}
		// Timestamp and sign are left null; nothing in this method fills them.
		req.timestamp = null;
		req.sign = null;
		req.type = type;
		req.sdkVersion = PubInfo.SDK_VERSION;
		req.param = data;
		return req;
	}

	/**
	 * Writes the same msg, code and status keys that fillResponse reads back; returns null if
	 * building the JSON fails.
	 */
	public static String toJson(ApiResponse resp) {
		try {
			JSONObject json = new JSONObject();
			json.put("msg", resp.message);
			json.put("code", resp.code);
			json.put("status", resp.success);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * isNull is true for both a missing key and an explicit JSON null, so absent keys leave the
	 * values of resp untouched; a wrongly typed value throws, and the caller turns that into a
	 * RESPONSE_JSON error.
	 */
	private static ApiResponse fillResponse(ApiResponse resp, JSONObject json)
			throws JSONException {
		if (!json.isNull("status")) {
			resp.success = json.getBoolean("status");
		}

		if (!json.isNull("msg")) {
			resp.message = json.getString("msg");
		}

		if (!json.isNull("code")) {
			resp.code = json.getInt("code");
		}
		return resp;
	}

	public static ApiResponse parseAppMessage(final String message) {
		ApiResponse resp = null;
		try {
			JSONObject json = new JSONObject(message);
			resp = fillResponse(new ApiResponse(), json);
			// Unlike parseOrderMessage, data is set after every successful parse, even to an empty
			// AppMessage when the reply has no data object.
			AppMessage data = new AppMessage();
			if (!json.isNull("data")) {
				// optJSONObject yields null when data holds a non-object such as a string, which
				// is then ignored instead of failing the parse.
				JSONObject jsonData = json.optJSONObject("data");
				if (jsonData != null) {
					if (!jsonData.isNull("packageName")) {
						data.setPackgeName(jsonData.getString("packageName"));
					}
					if (!jsonData.isNull("appName")) {
						data.setAppName(jsonData.getString("appName"));
					}
					if (!jsonData.isNull("applicationId")) {
						data.setApplicationId(jsonData
								.getString("applicationId"));
					}

					if (!jsonData.isNull("showPhone")) {
						data.setShowPhone(jsonData.getString("showPhone"));
					}

					if (!jsonData.isNull("showQq")) {
						data.setShowQq(jsonData.getString("showQq"));
					}

					if (!jsonData.isNull("showWx")) {
						data.setShowWx(jsonData.getString("showWx"));
					}

					if (!jsonData.isNull("showMail")) {
						data.setShowMail(jsonData.getString("showMail"));
					}
				}
			}
			resp.data = data;
		} catch (JSONException e) {
			e.printStackTrace();
			// Replaces the partly filled response, so fields already read from the reply are
			// discarded.
			resp = new ApiResponse(ErrorCode.RESPONSE_JSON.code,
					ErrorCode.RESPONSE_JSON.message);
		}
		return resp;
	}

	public static ApiResponse parseOrderMessage(final String message) {
		ApiResponse resp = null;
		try {
			JSONObject json = new JSONObject(message);
			resp = fillResponse(new ApiResponse(), json);
			// resp.data stays unset when data is missing or not an object; for
			// {"status":true,"code":0} the result is a success with null data, which the pay
			// listeners turn into API_PAY_SDK_NOT_RESPONSE.
			if (!json.isNull("data")) {
				JSONObject jsonData = json.optJSONObject("data");
				if (jsonData != null) {
					final OrderPreMessage data = new OrderPreMessage();
					if (!jsonData.isNull("orderId")) {
						data.setOrderId(jsonData.getString("orderId"));
					}

					if (!jsonData.isNull("payType")) {
						data.setPayType(jsonData.getString("payType"));
					}

					if (!jsonData.isNull("consume")) {
						// getInt throws on non-numeric text, failing the whole reply rather than
						// skipping the field.
						data.setConsume(jsonData.getInt("consume"));
					}

					if (!jsonData.isNull("outTradeNo")) {
						data.setOutTradeNo(jsonData.getString("outTradeNo"));
					}
					if (!jsonData.isNull("alipayMsg")) {
						data.setAlipayMsg(jsonData.getString("alipayMsg"));
					}

					if (!jsonData.isNull("goodsName")) {
						data.setGoodsName(jsonData.getString("goodsName"));
					}

					if (!jsonData.isNull("goodsDesc")) {
						data.setGoodsDesc(jsonData.getString("goodsDesc"));
					}

					if (!jsonData.isNull("createTime")) {
						// parseDateTime returns null for a badly formatted time, so only this
						// field ends up null and parsing continues.
						data.setCreateTime(DateUtils.parseDateTime(jsonData
								.getString("createTime")));
					}

					if (!jsonData.isNull("wxpayMsg")) {
						// getJSONObject throws when wxpayMsg is not an object, which fails the
						// whole reply, unlike the lenient optJSONObject read of data above.
						JSONObject jsonWx = jsonData.getJSONObject("wxpayMsg");
						if (jsonWx != null) {
							WxpayMsg wxData = new WxpayMsg();
							if (!jsonWx.isNull("appId")) {
								wxData.setAppId(jsonWx.getString("appId"));
							}

							if (!jsonWx.isNull("partnerId")) {
								wxData.setPartnerId(jsonWx
										.getString("partnerId"));
							}

							if (!jsonWx.isNull("prepayId")) {
								wxData.setPrepayId(jsonWx.getString("prepayId"));
							}

							if (!jsonWx.isNull("packageValue")) {
								wxData.setPackageValue(jsonWx
										.getString("packageValue"));
							}

							if (!jsonWx.isNull("nonceStr")) {
								wxData.setNonceStr(jsonWx.getString("nonceStr"));
							}

							if (!jsonWx.isNull("timeStamp")) {
								wxData.setTimeStamp(jsonWx
										.getString("timeStamp"));
							}

							if (!jsonWx.isNull("sign")) {
								wxData.setSign(jsonWx.getString("sign"));
							}
							data.setWxpayMsg(wxData);
						}
					}
					resp.data = data;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resp = new ApiResponse(ErrorCode.RESPONSE_JSON.code,
					ErrorCode.RESPONSE_JSON.message);
		}
		return resp;
	}
}
