package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask (Alipay's SDK drives Alipay's own app and servers, which are not
 * here). pay() answers in Alipay's result-string format, unpaid (6001) unless a test has set the
 * status to answer with setResultStatus.
 */
public class PayTask {

    private static final String UNPAID = "6001";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that pay() answers from now on. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Answers at once, showing nothing, unlike Alipay's PayTask, which waits on the payer.
     */
    public String pay(String orderInfo) {
        String status = resultStatus;
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }
}
