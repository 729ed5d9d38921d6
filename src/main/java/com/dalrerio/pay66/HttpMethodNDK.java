/*
 * Makes one blocking HTTP round trip per call: the JSON goes out as the UTF-8 request body, the
 * whole answer is buffered in memory and decoded as UTF-8, and the connection is dropped in
 * finally whenever it was opened.
 */
package com.dalrerio.pay66;

import com.dalrerio.pay66.request.RequestEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向中间件POST请求JSON并返回响应内容，连接失败时返回null。
 * 系统属性pay66.url设置时，请求发往该地址。
 */
public final class HttpMethodNDK {

    public String connectHttp(String json) {
        HttpURLConnection conn = null;
        try {
            // The property is read on every call, so changing it redirects the very next request;
            // a malformed value throws before conn is assigned, which is why finally checks for
            // null.
            URL url = new URL(System.getProperty("pay66.url", RequestEntity.MIDDLEWARE_URL));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // HttpURLConnection throws an IOException here for 4xx and 5xx statuses as well, so
            // error answers also end as null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
