/*
 * Runs init and both payment kinds end to end against a local HTTP server. Each test points
 * pay66.url at that server, caches an applicationId and sends a RequestTask. It then polls, idling
 * the main looper, until the listener or log shows a result. The pay listener held by PubInfo and
 * PayTask's result status are static, so setUp and tearDown reset them around every test.
 */
package com.dalrerio.pay66;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.dalrerio.middleware.MiddlewareServer;
import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.listener.InitListener;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.request.RequestEntity;
import com.dalrerio.pay66.request.RequestTask;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.utils.alipay.AlipayListener;
import com.dalrerio.pay66.utils.alipay.AlipayResult;
import com.dalrerio.pay66.utils.wxpay.WxpayListener;
import com.dalrerio.pay66.vo.AppMessage;
import com.dalrerio.pay66.vo.OrderPreMessage;
import com.dalrerio.pay66.vo.WxpayMsg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Init, Alipay and WeChat payment, each sent through RequestTask to the middleware stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {

    private static final String APP_ID = "app-10001";

    private MiddlewareServer middleware;
    private Activity activity;
    private Button button;
    /**
     * Registered as the global pay listener in setUp; a test that needs a second payment outcome
     * registers a fresh Recorder instead.
     */
    private final Recorder payListener = new Recorder();

    /** Records the first event it gets. */
    static class Recorder extends CommonListener {
        /**
         * Stays null until the first onError. Later events are dropped, so a trailing error cannot
         * hide the one being asserted.
         */
        Integer errorCode;
        String successJson;

        /**
         * This is the condition waitFor polls on.
         */
        boolean called() {
            return errorCode != null || successJson != null;
        }

        @Override public void onStart() { }
        @Override public void onError(int code, String msg) { if (!called()) errorCode = code; }
        @Override public void onSuccess(String responseJson) { if (!called()) successJson = responseJson; }
        @Override public void onCompleted() { }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and the property must be set before any
        // request, because HttpMethodNDK reads it on every call.
        middleware = new MiddlewareServer(0);
        System.setProperty("pay66.url", middleware.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new Button(activity);
        PubInfo.context = activity.getApplicationContext();
        // AlipayResult and the listeners report through PubInfo's pay listener, so it has to be in
        // place before a payment starts.
        PubInfo.setPayListener(payListener);
    }

    @After
    public void tearDown() {
        middleware.stop();
        System.clearProperty("pay66.url");
        // The status is static and outlives the test, so it is put back to the default unpaid
        // answer; otherwise a 9000 set in one test would leak into the next.
        PayTask.setResultStatus("6001");
    }

    /**
     * A request is only sent once an applicationId is cached; initErrorPaths shows the
     * APP_NEED_INIT error when none is stored.
     */
    private void seedApplicationId(String applicationId) {
        AppMessage appMessage = new AppMessage();
        appMessage.setApplicationId(applicationId);
        PayAppMessageShare.saveAppMessage(activity, appMessage);
    }

    /**
     * Polls every 10 ms for up to 10 s. A timeout fails the assertion instead of hanging, and each
     * round idles the main looper so callbacks posted to it get to run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * InitListener's outcome is seen only through its log lines, so init waits for the closing log
     * entry rather than a listener call.
     */
    private void init() throws InterruptedException {
        new RequestTask(new InitListener(), activity).execute(new RequestEntity(activity, APP_ID, "init", null));
        waitFor(() -> logged("结束初始化"));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("InitListener").stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Starts the request and returns at once; callers do their own waiting on whatever the
     * listener will signal.
     */
    private void pay(CommonListener listener, String payType, int consume) throws InterruptedException {
        OrderPreMessage order = new OrderPreMessage();
        order.setOrderId("order-1");
        order.setPayType(payType);
        order.setConsume(consume);
        order.setGoodsName("金币");
        order.setGoodsDesc("100金币");
        new RequestTask(listener, activity).execute(new RequestEntity(activity, APP_ID, "pay", order));
    }

    @Test
    public void initSavesTheAppDetails() throws Exception {
        // Seeding comes first because init is refused while no applicationId is cached.
        seedApplicationId(APP_ID);
        init();
        assertEquals("示例商城", PayAppMessageShare.getKeyAppName(activity));
        assertEquals(APP_ID, PayAppMessageShare.getKeyApplicationId(activity));
        assertEquals("1", PayAppMessageShare.getKeyShowPhone(activity));
        assertEquals("0", PayAppMessageShare.getKeyShowQq(activity));
        assertEquals("1", PayAppMessageShare.getKeyShowWx(activity));
        assertEquals("0", PayAppMessageShare.getKeyShowMail(activity));
    }

    @Test
    public void initErrorPaths() throws Exception {
        // no applicationId cached: nothing is sent
        Recorder notInitialised = new Recorder();
        // This constructor takes no activity, and the Recorder gets the error directly as its
        // first event.
        new RequestTask(notInitialised).execute(new RequestEntity(activity, APP_ID, "init", null));
        waitFor(notInitialised::called);
        assertEquals(ErrorCode.APP_NEED_INIT.code, (int) notInitialised.errorCode);

        // an app the middleware doesn't know: an error, nothing new saved
        seedApplicationId("app-unknown");
        // The server finds no "app-unknown" entry in its app list and answers APP_NOT_SUPPORT, so
        // the app name stays empty while the seeded id remains.
        init();
        assertTrue(logged("初始化失败：code=" + ErrorCode.APP_NOT_SUPPORT.code));
        assertEquals("", PayAppMessageShare.getKeyAppName(activity));
        assertEquals("app-unknown", PayAppMessageShare.getKeyApplicationId(activity));

        // nothing listening at pay66.url: an error, not a crash
        int port;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on, so
        // the connection is refused and the POST returns null.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("pay66.url", "http://127.0.0.1:" + port + "/");
        Recorder unreachable = new Recorder();
        new RequestTask(unreachable, activity).execute(new RequestEntity(activity, APP_ID, "init", null));
        waitFor(unreachable::called);
        // Only the absence of a success is asserted, whatever error code the failed connection
        // produces.
        assertNull(unreachable.successJson);
    }

    @Test
    public void alipayPaymentReportsTheOutcome() throws Exception {
        seedApplicationId(APP_ID);
        // With the default status 6001, PayTask answers unpaid and AlipayResult maps that to
        // API_PAY_BREAK; the button must be clickable again afterwards.
        pay(new AlipayListener(activity, button), "alipay", 100);
        waitFor(payListener::called);
        assertEquals(ErrorCode.API_PAY_BREAK.code, (int) payListener.errorCode);
        assertTrue(button.isClickable());

        PayTask.setResultStatus("9000");
        // payListener already holds the 6001 error and ignores later events, so a fresh Recorder
        // is needed to see the success.
        Recorder paid = new Recorder();
        PubInfo.setPayListener(paid);
        pay(new AlipayListener(activity, button), "alipay", 100);
        waitFor(paid::called);
        // With status 9000, PayTask appends success to the order string and AlipayResult sends the
        // ApiResponse JSON, whose status and code are checked here.
        JSONObject json = new JSONObject(paid.successJson);
        assertTrue(json.getBoolean("status"));
        assertEquals(ErrorCode.API_PAY_SUCCESS.code, json.getInt("code"));
        assertFalse(activity.isFinishing());

        // a success answer without the order: an error, not a crash
        Recorder noOrder = new Recorder();
        PubInfo.setPayListener(noOrder);
        // Called directly on this thread, so the error has to arrive before the call returns; no
        // waiting is involved.
        new AlipayListener(activity, button).onSuccess("{\"status\":true}");
        assertEquals(ErrorCode.API_PAY_SDK_NOT_RESPONSE.code, (int) noOrder.errorCode);
    }

    @Test
    public void alipayResultMapsTheOtherStatusesToErrors() {
        Recorder waiting = new Recorder();
        PubInfo.setPayListener(waiting);
        // The constructor calls the listener synchronously, so the assertions can follow it at
        // once; a null string ends as API_PAY_FAIL.
        new AlipayResult("resultStatus={8000};memo={};result={}");
        assertEquals(ErrorCode.API_PAY_WAIT_RESULT.code, (int) waiting.errorCode);

        Recorder noResult = new Recorder();
        PubInfo.setPayListener(noResult);
        new AlipayResult(null);
        assertEquals(ErrorCode.API_PAY_FAIL.code, (int) noResult.errorCode);
    }

    @Test
    public void refusedOrderReachesThePayListenerAndFinishes() throws Exception {
        seedApplicationId(APP_ID);
        // A consume of 0 is refused by the server's consume check, which comes before its payType
        // check, so the error is API_PARAM_CONSUME_NOT and the activity is finished.
        pay(new AlipayListener(activity, button), "alipay", 0);
        waitFor(payListener::called);
        assertEquals(ErrorCode.API_PARAM_CONSUME_NOT.code, (int) payListener.errorCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wxpayStartsTheHelperAppWithTheOrder() throws Exception {
        seedApplicationId(APP_ID);
        pay(new WxpayListener(activity, button), "wxpay", 100);
        // Success here means the activity launched, not a listener call, so the wait is on the
        // shadow's recorded started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PubInfo.PACKAGE_SAFE, intent.getComponent().getPackageName());
        assertEquals("com.dalrerio.pay66safe.wxapi.PayActivity", intent.getComponent().getClassName());
        WxpayMsg wxpayMsg = (WxpayMsg) intent.getExtras().getSerializable("wxpayMsg");
        assertNotNull(wxpayMsg);
        // The server builds prepayId as "wx" followed by the trade number, so the prefix shows the
        // object came from the answer.
        assertTrue(wxpayMsg.getPrepayId().startsWith("wx"));
        assertTrue(button.isClickable());
        // This must stay null, because the second payment below reuses payListener and relies on
        // it still being empty.
        assertNull(payListener.errorCode);

        // the helper app is not installed: an error, not a crash
        shadowOf(activity.getApplication()).checkActivities(true);
        pay(new WxpayListener(activity, button), "wxpay", 100);
        waitFor(payListener::called);
        assertEquals(ErrorCode.API_APK_EAGLE_NOT_SUPPORT.code, (int) payListener.errorCode);
        assertTrue(activity.isFinishing());

        // a success answer without the order: an error, not a crash
        Recorder noOrder = new Recorder();
        PubInfo.setPayListener(noOrder);
        new WxpayListener(activity, button).onSuccess("{\"status\":true}");
        assertEquals(ErrorCode.API_PAY_SDK_NOT_RESPONSE.code, (int) noOrder.errorCode);
    }
}
