/*
 * Exercises MiCommplatform's login, payment, exit, order report and startup checks end to end
 * under Robolectric. Each test opens a game activity through start, which can first install and
 * bind a service through GameCenterTestSupport before calling onUserAgreed. Answers arrive in
 * listener callbacks, which await polls for while idling the main looper. System properties switch
 * the account uid, account verification and server address, and serve runs a local HTTP server as
 * the game server. tearDown disconnects SDKConnection and clears the account properties, so one
 * test's binding and account do not leak into the next.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MiCommplatformTest {

    /**
     * Set only by start when the service is installed; otherwise it stays null, since JUnit makes
     * a new instance for each test.
     */
    private GameCenterSDKStandIn service;

    /**
     * With false nothing is installed or bound, and those tests then expect the blocking dialog,
     * the pay panel or the SDK login page. onUserAgreed is given the activity, so that activity is
     * built and set up first.
     */
    private Activity start(boolean serviceAnswers) {
        if (serviceAnswers) {
            service = GameCenterTestSupport.install(new GameCenterSDKStandIn());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.getInstance().onUserAgreed(activity);
        return activity;
    }

    /**
     * Polls done every 20 ms for up to 10 seconds of wall time, idling the main looper between
     * polls so posted callbacks run. A timeout does not fail here; a late answer shows up as a
     * failing assert afterwards. The final idle flushes work posted just before done turned true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // SDKConnection is a shared instance, so a binding made in one test would otherwise still
        // serve the next.
        SDKConnection.getInstance().disconnect();
        System.clearProperty(GameCenterSDKStandIn.PROP_UID);
        System.clearProperty("gamecenter.account.verified");
    }

    /**
     * result[0] holds the answer code and result[1] the account. The code is stored last, so once
     * await sees result[0] set, the account is already in place.
     */
    private Object[] login(Activity activity) throws Exception {
        final Object[] result = new Object[2];
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                result[1] = account;
                result[0] = code;
            }
        });
        await(() -> result[0] != null);
        return result;
    }

    @Test
    public void loginAnswersTheAccountTheSettingGivesAndNoneWithoutIt() throws Exception {
        // The installed service answers the account with this uid. The verification flag decides
        // the real-name state asserted below.
        System.setProperty(GameCenterSDKStandIn.PROP_UID, "1001");
        System.setProperty("gamecenter.account.verified", "true");
        Activity activity = start(true);
        Object[] result = login(activity);
        assertEquals(0, result[0]);
        assertEquals("1001", ((MiAccountInfo) result[1]).getUid());
        assertTrue(MiCommplatform.IS_LOGGED_IN);
        assertEquals("1001", MiCommplatform.getInstance().getMiAccountInfo().getUid());
        // anti-addiction is on: the service is told so, and the real-name check ran after login
        assertEquals(Boolean.FALSE, service.antiDisabled.get(activity.getPackageName()));
        assertTrue(com.xiaomi.gamecenter.sdk.anti.AntiManager.getInstance().isIdVerified());
        // signed in: the float ball shows on the game page
        MiFloatView ball = MiFloatManager.mFloatView;
        assertEquals(activity.findViewById(android.R.id.content), ball.getParent());
        // a screen change re-adds it at its size
        ball.dispatchConfigurationChanged(new android.content.res.Configuration());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.findViewById(android.R.id.content), ball.getParent());
        assertEquals(MiFloatManager.getInstance().bounds.width, ball.getLayoutParams().width);
        // idle: it hides half into the edge; a click brings it back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, ball.status);
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);

        // Without the uid, the same login answers -102 with a null account, and IS_LOGGED_IN drops
        // back to false.
        System.clearProperty(GameCenterSDKStandIn.PROP_UID);
        result = login(activity);
        assertEquals(-102, result[0]);
        assertNull(result[1]);
        assertFalse(MiCommplatform.IS_LOGGED_IN);
        // a failed login greys the ball out, then removes it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(ball.getParent());
    }

    private static MiBuyInfo order() {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setProductCode("gold");
        buyInfo.setCount(1);
        return buyInfo;
    }

    @Test
    public void payThroughTheServiceAnswersUnpaid() throws Exception {
        Activity activity = start(true);
        // The code starts at 1, which the pay answer is not expected to be, so await can tell when
        // the listener has run.
        final int[] code = {1};
        MiCommplatform.getInstance().miUniPay(activity, order(), c -> code[0] = c);
        await(() -> code[0] != 1);
        // -18003 is the unpaid answer, and SDKPaymentUtil.paying must be back to false once it has
        // been given.
        assertEquals(-18003, code[0]);
        assertFalse(SDKPaymentUtil.paying);
    }

    @Test
    public void withoutGameCenterThePayPanelChecksRealNameThenAnswersUnpaid() throws Exception {
        System.setProperty("gamecenter.account.verified", "true");
        Activity activity = start(false);
        final int[] code = {1};
        MiCommplatform.getInstance().miUniPay(activity, order(), c -> code[0] = c);
        // Without the service, the pay call starts the pay panel. The test builds that activity
        // from the started intent itself, because Robolectric does not launch started activities.
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        com.xiaomi.gamecenter.sdk.ui.PayListActivity panel =
                Robolectric.buildActivity(com.xiaomi.gamecenter.sdk.ui.PayListActivity.class, intent).setup().get();
        // The payment method view exists only after the panel has filled its list, so the click
        // waits for it.
        await(() -> panel.findViewById(ResourceUtils.getId(panel, "mi_pay_method_0")) != null);
        panel.findViewById(ResourceUtils.getId(panel, "mi_pay_method_0")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-18003, code[0]);
        assertTrue(panel.isFinishing());
    }

    @Test
    public void withoutGameCenterTheBlockingDialogShowsAndTheSdkLoginPageSignsIn() throws Exception {
        Activity activity = start(false);
        // The blocking dialog is shown asynchronously after start, hence the wait before reading
        // it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(-1, SDKConnection.getConnectResult());
        // Game Center absent: login goes through the SDK's own login page, which signs in
        System.setProperty(GameCenterSDKStandIn.PROP_UID, "1001");
        final Object[] result = new Object[2];
        MiCommplatform.getInstance().miLogin(activity, (c, a) -> { result[1] = a; result[0] = c; });
        // The login opens MiLoginActivity. Creating it from the started intent lets it sign in
        // with the uid property set just above.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(com.xiaomi.gamecenter.sdk.ui.MiLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).create();
        await(() -> result[0] != null);
        assertEquals(0, result[0]);
        assertEquals("1001", ((MiAccountInfo) result[1]).getUid());
        // the real-name check blocks until the answer comes
        assertFalse(new AntiStateListener(MiCommplatform.getInstance()).verify());
    }

    @Test
    public void rebindFromTheTimeoutDialogLetsTheLoginThatWaitedGoOn() throws Exception {
        Activity activity = start(true);
        System.setProperty(GameCenterSDKStandIn.PROP_UID, "1001");
        final Object[] result = new Object[1];
        MiCommplatform.getInstance().miLogin(activity, (c, a) -> result[0] = c);
        // the login waits for the service, which has not answered yet (its answer waits on the main thread), when
        // the rebind button is tapped
        Thread.sleep(300);
        // The rebind listener is called directly with a null first argument and a fresh dialog
        // instead of through a shown timeout dialog. The test needs only that the waiting login
        // then ends with 0.
        new TimeoutSecondButtonListener(null, new AlertDialog.Builder(activity).create()).onClick(null);
        await(() -> result[0] != null);
        assertEquals(0, result[0]);
    }

    @Test
    public void aTimeoutAfterTheGamePageIsGoneShowsNoDialogOnIt() throws Exception {
        GameCenterTestSupport.install(new GameCenterSDKStandIn());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MiCommplatform.getInstance().onUserAgreed(page.get());
        AntiDialogController.getInstance().onTimeout();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Once the page is paused, stopped and destroyed, a second onTimeout must not show the
        // earlier dialog on it again; the check is made on that same dialog object.
        page.pause().stop().destroy();
        AntiDialogController.getInstance().onTimeout();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogConfirmAnswers10001() throws Exception {
        Activity activity = start(true);
        // The code starts at 0, so 10001 appears only if the confirm click reached the listener.
        final int[] code = {0};
        MiCommplatform.getInstance().miAppExit(activity, c -> code[0] = c);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button is found by a view id looked up by name through ResourceUtils.
        Button confirm = dialog.getWindow().getDecorView().findViewById(ResourceUtils.getViewId(activity, "hex#36"));
        confirm.performClick();
        assertEquals(10001, code[0]);
        assertFalse(dialog.isShowing());
    }

    /** A local game server answering each path with the given JSON; records the last request body. */
    private static com.sun.net.httpserver.HttpServer serve(final String answer, final String[] body) throws Exception {
        // Binding to port 0 lets the system choose a free port, which the gamecenter.server
        // property then points the SDK at. Each request is stored in body[0] as its path, a space
        // and its body, and the last request wins.
        com.sun.net.httpserver.HttpServer server =
                com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            body[0] = exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("gamecenter.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void reportOrderPostsTheOrderToTheServer() throws Exception {
        final String[] body = new String[1];
        // Every path is answered with an empty JSON object, since only the posted request is
        // checked here.
        com.sun.net.httpserver.HttpServer server = serve("{}", body);
        try {
            MiReportOrder order = new MiReportOrder();
            order.setCpOrderId("order-7");
            order.setDelivery(true);
            MiCommplatform.getInstance().miReportOrder(order);
            await(() -> body[0] != null);
            // The captured request is the assert message, so a mismatch shows what was actually
            // sent.
            assertTrue(body[0], body[0].startsWith("/order/report ") && body[0].contains("\"cpOrderId\":\"order-7\"")
                    && body[0].contains("\"delivery\":true"));
        } finally {
            server.stop(0);
            System.clearProperty("gamecenter.server");
        }
    }

    @Test
    public void initAppliesTheServerConfigAndOpensTheCrashNotice() throws Exception {
        final String[] body = new String[1];
        // The config turns anti-addiction off and carries a crash notice with status 1; the test
        // expects that notice to open ForceInterceptActivity.
        com.sun.net.httpserver.HttpServer server = serve("{\"code\":200,\"antiEnabled\":false,"
                + "\"crashNotice\":{\"status\":1,\"type\":1,\"title\":\"t\",\"message\":\"m\"}}", body);
        try {
            Activity activity = start(true);
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertFalse(com.xiaomi.gamecenter.sdk.anti.MiAntiConstants.antiEnabled);
            assertEquals(com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // while the notice stands, every game page that comes to the front opens it again
            Activity next = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity.class.getName(),
                    shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
            System.clearProperty("gamecenter.server");
            // These statics are reset by hand because the config changes them for the rest of the
            // process, and the next test would start with anti-addiction off and the notice still
            // standing.
            com.xiaomi.gamecenter.sdk.anti.MiAntiConstants.antiEnabled = true;
            MiCommplatform.crashNotice = null;
        }
    }

    @Test
    public void aStandingFaultOpensTheFaultNoticePage() throws Exception {
        // An answer holding only a faultState of 0 and a title is enough for startup to open
        // ViewFaultNoticeActivity.
        com.sun.net.httpserver.HttpServer server = serve("{\"faultState\":0,\"title\":\"t\"}", new String[1]);
        try {
            Activity activity = start(true);
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
            System.clearProperty("gamecenter.server");
        }
    }
}
