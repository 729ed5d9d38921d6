package com.dalrerio.middleware;

import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.utils.DateUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the payment middleware, the server at RequestEntity's URL, which is not here.
 * A small HTTP server on loopback: it reads the JSON that RequestTask posts and answers with the
 * keys MessageUtils reads (status, code, msg, data). Apps are looked up in apps.json beside it.
 */
public final class MiddlewareServer {

    private final HttpServer server;
    private final JSONObject apps;
    private final AtomicLong tradeSequence = new AtomicLong();

    /** Starts the server on the loopback port given, or on a free one for 0. */
    public MiddlewareServer(int port) throws IOException, JSONException {
        apps = new JSONObject(read(MiddlewareServer.class.getResourceAsStream("/apps.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                try {
                    answer = answer(new JSONObject(read(exchange.getRequestBody()))).toString();
                } catch (JSONException e) {
                    answer = error(ErrorCode.API_PARAM_NOT_CONFORM).toString();
                }
                byte[] body = answer.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/middleware/restful/developer/developerAPP";
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        String method = request.optString("method");
        if ("init".equals(method)) {
            return init(request.optString("applicationId"));
        }
        if ("pay".equals(method)) {
            return pay(request.optString("applicationId"), request.optJSONObject("param"));
        }
        return error(ErrorCode.API_PARAM_NOT_CONFORM);
    }

    private JSONObject init(String applicationId) throws JSONException {
        JSONObject app = apps.optJSONObject(applicationId);
        if (app == null) {
            return error(ErrorCode.APP_NOT_SUPPORT);
        }
        JSONObject data = new JSONObject(app.toString());
        data.put("applicationId", applicationId);
        return success(data);
    }

    private JSONObject pay(String applicationId, JSONObject order) throws JSONException {
        if (order == null) {
            return error(ErrorCode.API_PARAM_NOT_CONFORM);
        }
        int consume = order.optInt("consume");
        String payType = order.optString("payType");
        if (consume <= 0) {
            return error(ErrorCode.API_PARAM_CONSUME_NOT);
        }
        if (!"alipay".equals(payType) && !"wxpay".equals(payType)) {
            return error(ErrorCode.API_PARAM_PAYTYPE_NOT);
        }
        String outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", tradeSequence.incrementAndGet());
        String goodsName = order.optString("goodsName");
        String goodsDesc = order.optString("goodsDesc");
        JSONObject data = new JSONObject();
        data.put("orderId", order.optString("orderId"));
        data.put("payType", payType);
        data.put("consume", consume);
        data.put("goodsName", goodsName);
        data.put("goodsDesc", goodsDesc);
        data.put("outTradeNo", outTradeNo);
        data.put("createTime", DateUtils.currentDateTime());
        if ("alipay".equals(payType)) {
            // consume is in fen; Alipay's total_fee is in yuan
            data.put("alipayMsg", "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + goodsName
                    + "\"&body=\"" + goodsDesc + "\"&total_fee=\""
                    + String.format("%d.%02d", consume / 100, consume % 100) + "\"");
        } else {
            JSONObject wx = new JSONObject();
            // appId is the caller's applicationId here, while WeChat Pay expects the app ID that
            // WeChat issued.
            wx.put("appId", applicationId);
            wx.put("partnerId", "stub-partner");
            wx.put("prepayId", "wx" + outTradeNo);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an uppercase MD5 of these fields with no API key appended, unlike WeChat
            // Pay's signing, which adds &key= before hashing.
            wx.put("sign", md5("appid=" + wx.getString("appId") + "&noncestr=" + wx.getString("nonceStr")
                    + "&package=" + wx.getString("packageValue") + "&partnerid=" + wx.getString("partnerId")
                    + "&prepayid=" + wx.getString("prepayId") + "&timestamp=" + wx.getString("timeStamp")));
            data.put("wxpayMsg", wx);
        }
        return success(data);
    }

    private static JSONObject success(JSONObject data) throws JSONException {
        return new JSONObject().put("status", true).put("code", 0).put("msg", "success").put("data", data);
    }

    private static JSONObject error(ErrorCode errorCode) {
        try {
            return new JSONObject().put("status", false).put("code", errorCode.code).put("msg", errorCode.message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            text.write(buffer, 0, n);
        }
        in.close();
        return text.toString("UTF-8");
    }
}
