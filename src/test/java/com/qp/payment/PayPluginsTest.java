/*
 * Tests the pay path through SdkBridge and its pay plug-ins. setUp installs a game center SDK
 * object, rebinds the lifecycle monitor to this test's application, starts the plug-ins on a fresh
 * activity, sends pay results into result[0], and marks the Mi helper at position 106 as not yet
 * initialised. Tests then place orders and poll with await until an answer arrives. tearDown
 * disconnects the SDK and clears the account properties, so no sign-in carries over between tests.
 */
package com.qp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.fenvaria.ads.AdActivityBase;
import com.xiaomi.gamecenter.sdk.GameCenterSDKStandIn;
import com.xiaomi.gamecenter.sdk.GameCenterTestSupport;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.yh.xqdbz.mi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.app.bridge.SdkBridge;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.BridgeManager;

@RunWith(RobolectricTestRunner.class)
public class PayPluginsTest {

    /** A pay plug-in at a pay position: keeps the orders it gets and answers each unpaid. */
    public static class PosPlugin extends AdActivityBase {
        /**
         * The type serves as the ad type and builds the unit id and the priority.
         */
        final int type;
        public final List<BridgeManager> orders = new ArrayList<>();

        public PosPlugin(int type) {
            this.type = type;
        }

        @Override public int getAdType() { return type; }
        @Override public String getUnitId() { return "unit" + type; }
        /**
         * Type 11 gets priority 9 and type 10 gets priority 10.
         */
        @Override public int getPriority() { return 10 - type % 10; }
        /**
         * canShow also calls start2; the test later takes a plug-in out of the choice by setting
         * its started field back to false.
         */
        @Override public boolean canShow(Context context) { start2(); return true; }

        @Override
        public void showAd(Activity activity, BridgeManager order) {
            orders.add(order);
            order.setPayStatus(1);
            // Sends the order to the pay result callback, which also lets an open choice dialog
            // close.
            dispatchResult(order);
        }
    }

    private Activity activity;
    /**
     * A one-slot array so the callback lambda can store the result it receives.
     */
    private final BridgeManager[] result = new BridgeManager[1];

    @Before
    public void setUp() {
        GameCenterTestSupport.install(new GameCenterSDKStandIn());
        // the application's current-activity tracker follows each test's application
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the game activity's start, as DeeplinkLifecycleDelegate hands it to the modules: the plug-ins start
        app.sdk.core.core.util.ActivityInitializer.onCreate(activity);
        SdkBridge.getInstance().setPayResultCallback(r -> result[0] = r);
        // not signed in to the game center yet
        ((com.payment.xiaomi.MiSdkHelper) ActivityInitializer.getInstance().getAdActivity(106)).sdkInitialized = false;
    }

    @After
    public void tearDown() {
        SDKConnection.getInstance().disconnect();
        System.clearProperty(GameCenterSDKStandIn.PROP_UID);
        System.clearProperty("gamecenter.account.verified");
    }

    /**
     * Polls for up to 10 s, advancing the main looper by 20 ms of virtual time and also sleeping
     * 20 ms of real time so background threads can progress. On timeout it returns quietly and the
     * next assertion fails.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void gamePayOrderLogsInPaysThroughMiAndComesBackUnpaid() throws Exception {
        // These two properties let the game center sign-in succeed with uid 1001.
        System.setProperty(GameCenterSDKStandIn.PROP_UID, "1001");
        System.setProperty("gamecenter.account.verified", "true");
        // With no other plug-in registered, the default pay type is 106.
        assertEquals(106, SdkBridge.getInstance().getDefaultPayType());
        SdkBridge.getInstance().orderPay(1);
        await(() -> result[0] != null);
        assertEquals(1, result[0].getPayStatus());
        assertEquals(106, (int) result[0].getPayType());
        assertEquals("fee_001", result[0].getProductCode());
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 134), result[0].getErrMsg());
        // the unpaid order stays in the unshipped list
        assertTrue(SdkBridge.getInstance().getUnshippedOrderList().contains(result[0].getOrderId()));
    }

    @Test
    public void payWithoutSignInAnswersLoginFailedBeforeBilling() throws Exception {
        // No uid is set, so sign-in fails and the order comes back with the login error before any
        // billing happens.
        SdkBridge.getInstance().orderPay(2);
        await(() -> result[0] != null);
        assertEquals(1, result[0].getPayStatus());
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 224), result[0].getErrMsg());
    }

    @Test
    public void choiceDialogWithTwoPluginsAndStraightPayWithOne() throws Exception {
        PosPlugin eleven = new PosPlugin(11);
        PosPlugin ten = new PosPlugin(10);
        eleven.canShow(activity);
        ten.canShow(activity);
        // Position 13 holds the popup that decides between the pay plug-ins.
        AdActivityBase popup = ActivityInitializer.getInstance().getAdActivity(13);
        BridgeManager order = new BridgeManager();
        order.setType(2);
        order.setProductId(2);

        // With both plug-ins started, the popup shows the choice dialog.
        popup.showAd(activity, order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof adsdk.core.ad.manager.EmptyMarker && dialog.isShowing());
        // a click makes a pay order; the plug-in's answer closes the dialog
        dialog.findViewById(R.id.pay_choice_two).performClick();
        await(() -> !dialog.isShowing());
        // Exactly one of the two plug-ins received the order from the click.
        assertEquals(1, eleven.orders.size() + ten.orders.size());

        // With only eleven still started, the popup pays straight away without a dialog, which is
        // why the next dialog lookup returns null after the reset.
        ten.started = false;
        eleven.orders.clear();
        ShadowDialog.reset();
        popup.showAd(activity, order);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, eleven.orders.size());
        assertEquals(2, (int) eleven.orders.get(0).getSlot());
        assertEquals(11, (int) eleven.orders.get(0).getPayType());

        // With no plug-in started, the popup answers -2 directly and no plug-in gets another
        // order.
        eleven.started = false;
        result[0] = null;
        popup.showAd(activity, order);
        assertEquals(-2, result[0].getPayStatus());
        assertFalse(ten.orders.size() > 1);
    }
}
