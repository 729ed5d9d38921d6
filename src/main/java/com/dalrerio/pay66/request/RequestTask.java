/*
 * Runs one payment request on an AsyncTask and reports each stage to a CommonListener.
 * onPreExecute optionally shows a progress dialog and calls onStartLis. doInBackground checks for
 * an application id, serialises the PayRequest to JSON and passes it to HttpMethodNDK.connectHttp.
 * onPostExecute reads status, msg and code from the reply and calls onError, onSuccessLis or
 * onErrorLis, then onCompletedLis. The errorCode field carries a failure's ErrorCode name from the
 * worker thread to onPostExecute. As with any AsyncTask, each instance may be executed only once.
 */
package com.dalrerio.pay66.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.dalrerio.pay66.HttpMethodNDK;
import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.utils.DateUtils;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步发送请求并通过监听回调结果
 */
public final class RequestTask extends AsyncTask<RequestEntity, CommonListener, String> {

    private ProgressDialog progressDialog;
    private CommonListener listener;
    private Context context;
    /**
     * Nothing in this class assigns it again, so the dialog is always non-cancelable and the
     * back-key listener is always installed.
     */
    private boolean cancelable = false;
    private String errorCode;

    public RequestTask(CommonListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Without a context no dialog is shown, and dismissDialog returns at once.
     */
    public RequestTask(CommonListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        if (context != null) {
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(cancelable);
                if (!cancelable) {
                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // setCancelable(false) blocks the normal back-key cancel, so a back
                            // key-down dismisses the dialog here instead; the request keeps
                            // running, and returning false leaves the key unconsumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                dismissDialog();
                            }
                            return false;
                        }
                    });
                }
                if (cancelable) {
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface arg0) {

                        }
                    });
                }
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        // This runs on the UI thread before any background work, whether or not a dialog was
        // shown.
        listener.onStartLis();
    }

    @Override
    protected String doInBackground(RequestEntity... params) {
        if (null != params && params.length > 0) {
            RequestEntity postParams = params[0];
            // 未初始化时没有应用ID
            if (postParams.params.applicationId == null) {
                errorCode = ErrorCode.APP_NEED_INIT.name();
                return null;
            }
            return sendRequest(postParams);
        } else {
            errorCode = ErrorCode.APP_NEED_INIT.name();
            return null;
        }
    }

    /**
     * 发起Json请求数据
     *
     * @param requestEntity 请求实体
     * @return String
     */
    private String sendRequest(RequestEntity requestEntity) {
        String result = null;
        try {
            //请求前的参数封装
            String requestJson = buildRequestParam(requestEntity.params);
            // The reply string is returned unchanged; the catch blocks record an error name and
            // leave result null.
            result = new HttpMethodNDK().connectHttp(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = ErrorCode.REQUEST_JSON.name();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            errorCode = ErrorCode.REQUEST_ILLACCESS.name();
        }
        return result;
    }

    /**
     * Json格式化请求参数
     * @throws JSONException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private String buildRequestParam(PayRequest param) throws JSONException, IllegalArgumentException, IllegalAccessException {
        JSONObject json = null;
        // A null PayRequest produces an empty string, which is still sent.
        if (param == null) {
            return "";
        } else {
            json = new JSONObject();
        }

        json.put("accessTime", DateUtils.currentDateTime());
        json.put("applicationId", param.applicationId);
        if (param.packageName != null) {
            json.put("packageName", param.packageName);
        }
        // org.json removes a key when it is put with a null value, so null fields are left out of
        // the JSON.
        json.put("method",param.method);
        json.put("sdkVersion",param.sdkVersion);
        json.put("imei",param.imei);
        json.put("channel",param.channel);
        json.put("latitude",param.latitude);
        json.put("longitude",param.longitude);

        Object pay = param.param;
        // A null or String payload is stored as-is. Any other object is flattened into a nested
        // object with one entry per field declared on its own class, static fields included. For
        // example, fields amount=100 and orderId="A1" become {"amount":100,"orderId":"A1"}.
        if (pay != null && !"".equals(pay) && !(pay instanceof String)) {
            Field[] fields = pay.getClass().getDeclaredFields();
            JSONObject pjson = new JSONObject();
            for (Field f : fields) {
                // setAccessible lets private fields be read.
                f.setAccessible(true);
                pjson.put(f.getName(), f.get(pay));
            }
            json.put("param", pjson);
        } else {
            json.put("param", pay);
        }
        return json.toString();
    }

    /**
     * After a cancel, AsyncTask calls this method instead of onPostExecute, so no listener
     * callback fires, onCompletedLis included.
     */
    protected final void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    public void dismissDialog() {
        if (context == null) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second call, for example the back key followed by
            // onPostExecute, do nothing.
            progressDialog = null;
        }
    }

    @Override
    protected final void onPostExecute(String ret) {
        super.onPostExecute(ret);
        dismissDialog();
        if (null == ret) {
            listener.onErrorLis(errorCode);
        } else {
            try {
                JSONObject json = new JSONObject(ret);
                ApiResponse apiResponse = new ApiResponse();
                // Missing or null keys keep the defaults, so success is false, message is null and
                // code is 0. For example, {"code":4102} leads to onError(4102, null).
                if (!json.isNull("status")) {
                    apiResponse.success = json.getBoolean("status");
                }
                if (!json.isNull("msg")) {
                    apiResponse.message = json.getString("msg");
                }
                if (!json.isNull("code")) {
                    apiResponse.code = json.getInt("code");
                }
                if (apiResponse != null && !apiResponse.success) {
                    listener.onError(apiResponse.code, apiResponse.message);
                } else if (apiResponse != null && apiResponse.success) {
                    // The listener receives the raw reply and parses any data itself.
                    listener.onSuccessLis(ret);
                } else {
                    listener.onErrorLis(ErrorCode.API_NET_ERROR.name());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparseable reply is reported as RESPONSE_JSON.
                errorCode = ErrorCode.RESPONSE_JSON.name();
                listener.onErrorLis(errorCode);
            }
        }
        // This runs last after both success and error, but never after a cancel.
        listener.onCompletedLis();
    }

}
