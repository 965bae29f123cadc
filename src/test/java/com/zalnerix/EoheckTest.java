package com.zalnerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qp.payment.PayPluginsTest;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.GameCenterSDKStandIn;
import com.xiaomi.gamecenter.sdk.GameCenterTestSupport;
import com.xiaomi.gamecenter.sdk.SDKConnection;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ad.banner.AdFormatTestSupport;
import android.content.Intent;
import app.sdk.aliyun.core.config.ConfigUtils;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import app.sdk.bridge.SdkBridge;
import gameserver.GameServer;
import sdk.core.ad.manager.ActivityInitializer;

@RunWith(RobolectricTestRunner.class)
public class EoheckTest {
    /**
     * Holds the activity's lifecycle so that finish can pause, stop and destroy it after each
     * test.
     */
    private ActivityController<eoheck> controller;
    private eoheck activity;

    @Before
    public void launch() {
        // the game center, installed, and its stand-in bound as the Mi pay plug-in's service
        GameCenterTestSupport.install(new GameCenterSDKStandIn());
        // the ad SDK starts anew with each test's application
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        // Nulls the cached static holders so the ad SDK builds them again against this test's
        // application instead of keeping ones from an earlier test.
        ad.banner.ActivityHolder.instance = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.utils.AppContextProvider.appContext = null;
        // the agreement given at an earlier start: no age-tips screen over the game
        app.ui.ALiYunUploader.getInstance(RuntimeEnvironment.getApplication()).clearTasks();
        // setup runs create, start and resume, so the activity is resumed when each test body
        // begins.
        controller = Robolectric.buildActivity(eoheck.class).setup();
        activity = controller.get();
        // Cleared after setup so that messages sent during startup don't count toward the tests'
        // exact message counts.
        UnityPlayer.messages.clear();
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
        SDKConnection.getInstance().disconnect();
        // Resets the appid to empty so that the next launch sets it afresh.
        ConfigUtils.getInstance().setConfig("appid", "");
        // Undoes any answerWith a test configured, so the next test's ads come from the server
        // answer again.
        AdFormatTestSupport.answerFromServer();
    }

    /** The ad result eoheck sent the game (AdResultCall's last message: the ad event as JSON). */
    private JSONObject adResult() throws Exception {
        // Waits until a second message exists, then requires exactly two. The result is the second
        // message's element 2, parsed as JSON.
        AdFormatTestSupport.waitFor(() -> UnityPlayer.messages.size() >= 2);
        assertEquals(2, UnityPlayer.messages.size());
        return new JSONObject(UnityPlayer.messages.get(1)[2]);
    }

    @Test
    public void rewardVideoWatchedToTheEndIsTheGamesSuccess() throws Exception {
        // Queues a canned ad with id 41 for position reward1, so the open below is filled.
        AdFormatTestSupport.answerWith(AdFormatTestSupport.ad("\"id\":41,\"upId\":\"reward1\",\"brand\":\"Brand\""));
        activity.openAd("reward1");
        Intent[] player = new Intent[1];
        // The one-slot array lets the lambda keep the started intent while waitFor polls until the
        // player activity is started.
        AdFormatTestSupport.waitFor(() -> (player[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(RewardVideoAdActivity.class.getName(), player[0].getComponent().getClassName());
        assertTrue(activity.isAdReady("reward1"));
        // Shortens the reward video's play time to 200 ms so that the 500 ms idle below plays it
        // to the end before close. The property is cleared in finally so other tests keep the
        // default.
        System.setProperty("mimo.reward.play.ms", "200");
        try {
            RewardVideoAdActivity video = Robolectric.buildActivity(RewardVideoAdActivity.class, player[0]).setup().get();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            video.close();
        } finally {
            System.clearProperty("mimo.reward.play.ms");
        }
        // A reward watched to the end gives 0 in the field named by the decrypted key 212, and the
        // failure tests expect a nonzero value in that same field.
        assertEquals(0, adResult().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
    }

    @Test
    public void adWithoutFillIsTheGamesFailure() throws Exception {
        // With no canned ad queued, the request ends in a result other than 0.
        activity.openAd("reward1");
        assertNotEquals(0, adResult().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
    }

    @Test
    public void launchLinkParametersReachTheGame() throws Exception {
        // The intent is replaced with a launch link and the activity is paused and resumed. Its
        // query parameter from=push must then appear in the launch-option JSON.
        activity.setIntent(new Intent(activity, eoheck.class).setData(android.net.Uri.parse("xqdbz://open?from=push")));
        controller.pause().resume();
        assertEquals("push", new JSONObject(activity.getLaunchOption()).getString("from"));
    }

    @Test
    public void webPageOfTheGameOpensInTheInAppBrowser() {
        activity.openInnerUrl("http://127.0.0.1/page");
        // Drains the main looper so that any work posted by openInnerUrl runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garralix.bfdder", page.getComponent().getClassName());
        // The page URL travels as the extra whose key is the string decrypted with 15.
        assertEquals("http://127.0.0.1/page", page.getStringExtra(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 15)));
    }

    /**
     * Feeds SdkBridge a pay result: token selects the decrypted status string, amount and tradeId
     * come through as given, and "10" fills the third argument. The main looper is then drained so
     * posted handling runs.
     */
    private void payResult(int token, int amount, String tradeId) {
        SdkBridge.getInstance().payResult(Base64DecryptUtils.decrypt(new byte[]{}, token), amount, "10", tradeId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidOrderIsKeptForTheGameAndAnUnpaidOneIsNot() {
        // Tokens 187 and 235 give different statuses. Only T1 with amount 6 lands in the pay and
        // lost-trade lists, so 187 is the status that counts as paid.
        payResult(187, 6, "T1");
        payResult(235, 12, "T2");

        assertArrayEquals(new int[]{6}, activity.GetPayList());
        assertEquals(1, activity.GetLostTradeIdList().length);
        assertTrue(activity.GetLostTradeIdList()[0].startsWith("T1"));
        assertTrue(activity.GetLostTradeInfoList()[0].startsWith("T1"));
        // Both results, paid or not, send the game one message each.
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void clearingRemovesOnlyTheDeliveredOrder() {
        // Two paid orders, T1 for 6 and T2 for 30, so removals can be told apart.
        payResult(187, 6, "T1");
        payResult(187, 30, "T2");

        // Clearing by amount 6 and trade id T1 removes only T1's entries. Clearing amount 99,
        // which no order has, leaves the list as it is.
        activity.ClearPayList(6);
        activity.ClearTradeIdList("T1");
        activity.ClearTradeInfoList("T1");
        activity.ClearPayList(99);

        assertArrayEquals(new int[]{30}, activity.GetPayList());
        assertEquals(1, activity.GetLostTradeIdList().length);
        assertTrue(activity.GetLostTradeIdList()[0].startsWith("T2"));
        assertEquals(1, activity.GetLostTradeInfoList().length);
    }

    @Test
    public void gamePayGoesThroughTheMiPlugInAndTheUnpaidAnswerReachesTheGame() throws Exception {
        System.setProperty(GameCenterSDKStandIn.PROP_UID, "1001");
        System.setProperty("gamecenter.account.verified", "true");
        ((com.payment.xiaomi.MiSdkHelper) ActivityInitializer.getInstance().getAdActivity(106)).sdkInitialized = false;
        try {
            activity.orderPay("fee_001");
            // Polls up to 300 times at 20 ms, about six seconds, draining the main looper until
            // the first message reaches the game.
            for (int i = 0; i < 300 && UnityPlayer.messages.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            System.clearProperty(GameCenterSDKStandIn.PROP_UID);
            System.clearProperty("gamecenter.account.verified");
        }
        // The unpaid answer leaves the pay list empty. The single message goes to the name
        // decrypted with 76, and its text starts with 600 followed by the string decrypted with
        // 150.
        assertEquals(0, activity.GetPayList().length);
        assertEquals(1, UnityPlayer.messages.size());
        String[] message = UnityPlayer.messages.get(0);
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 76), message[0]);
        assertTrue(message[2].startsWith("600" + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 150)));
    }

    @Test
    public void payCallsByPayTypeBillingPointAndLostOrdersReachThePayPart() throws Exception {
        // the Zfb pay type (setting payType.zfb) is the default while its plug-in runs; Wx, not set, changes nothing
        PayPluginsTest.PosPlugin zfb = new PayPluginsTest.PosPlugin(10);
        zfb.canShow(activity);
        ConfigUtils.getInstance().setConfig("payType.zfb", "10");
        try {
            activity.setPayZfbFirst();
            activity.setPayWxFirst();
            // With payType.zfb set to 10, setPayZfbFirst makes 10 the default, and the following
            // setPayWxFirst leaves it at 10 because no Wx type is set.
            assertEquals(10, activity.getDefaultPayType());
        } finally {
            ActivityInitializer.getInstance().registered.remove(10);
            ActivityInitializer.getInstance().plugins.remove(zfb);
            ActivityInitializer.getInstance().preferredPayType = -1;
        }
        // an unknown billing point is refused: the game gets a failed pay result
        activity.orderPay("fee_9");
        assertTrue(UnityPlayer.messages.get(0)[2].startsWith("0" + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 150)));
        // the lost orders are the unshipped ones
        activity.getLostOrderData();
        AdFormatTestSupport.waitFor(() -> UnityPlayer.messages.size() >= 2);
        assertEquals(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 45), UnityPlayer.messages.get(1)[1]);
    }

    @Test
    public void gamePageOpensFromItsSettingWithTheGamesValuesAndNotWithoutIt() {
        // Opens the privacy policy while no page setting exists; the final null check shows that
        // it started nothing.
        activity.openPrivacyPolicy();
        ConfigUtils.getInstance().setConfig("url.feedback", "http://127.0.0.1/feedback");
        try {
            // The feedback page gets the configured URL plus content and qq query parameters taken
            // from the two arguments.
            activity.openFeedback("slow", "10001");
        } finally {
            ConfigUtils.getInstance().setConfig("url.feedback", "");
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/feedback?content=slow&qq=10001", page.getStringExtra(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 15)));
        // The feedback page was the only activity started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adPositionOpensFromItsLevelAndItsAutoPositionRequestsTheAd() throws Exception {
        // pos1 opens from level 3, so level 2 is closed and level 3 is open. pos2 has no openLevel
        // setting and stays closed even at level 9.
        ConfigUtils.getInstance().setConfig("adPos.pos1.openLevel", "3");
        assertFalse(activity.isAdBeOpenInLevel("pos1", 2));
        assertTrue(activity.isAdBeOpenInLevel("pos1", 3));
        assertFalse(activity.isAdBeOpenInLevel("pos2", 9));
        // With no canned ad queued, the automatic position's request also ends in a nonzero
        // result.
        activity.openAutoPos("reward1");
        assertNotEquals(0, adResult().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
    }

    @Test
    public void appDownloadAndNoticeGoThroughTheAppsDownloadAndNotifications() {
        Application application = RuntimeEnvironment.getApplication();
        // Downloading enqueues exactly one request with the download manager.
        activity.downloadApp("http://127.0.0.1:8000/game.apk");
        assertEquals(1, shadowOf((DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // the notification service's name is hidden: the test hands the manager in
        app.dialog.common.notification.download.EmptyMarker.instance = null;
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        app.dialog.common.notification.download.EmptyMarker.getInstance(application).notificationManager = manager;
        // Notice id 5 with 500 as its third argument: nothing is posted at once, and the
        // notification appears with its text once the looper advances 500 ms.
        activity.notifyNotification(5, "come back", 500, 0, new java.util.HashMap<String, String>());
        assertEquals(0, shadowOf(manager).size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("come back", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void permissionRequestAndResultReachTheGame() throws Exception {
        // The comma-separated names become one request carrying SdkBridge's request code and both
        // permissions in order.
        activity.requestPermissions(Manifest.permission.CAMERA + "," + Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(SdkBridge.PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        // Results for request codes 1 and 7 each send one message. The first has type 0; the other
        // has type 3 and carries code 7 in the field named by the string decrypted with 121.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);

        String typeKey = Base64DecryptUtils.decrypt(new byte[]{}, 141);
        assertEquals(0, new JSONObject(UnityPlayer.messages.get(0)[2]).getInt(typeKey));
        JSONObject other = new JSONObject(UnityPlayer.messages.get(1)[2]);
        assertEquals(3, other.getInt(typeKey));
        assertEquals(7, other.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 121)));
    }

    @Test
    public void gameServerAnswerReachesTheGameByItsType() throws Exception {
        File data = Files.createTempDirectory("server").toFile();
        Files.write(new File(data, "pvpLogin.json").toPath(), "[2, \"room\", \"ok\"]".getBytes());
        GameServer server = GameServer.start(data);
        ConfigUtils.getInstance().setConfig("serverUrl", server.getUrl());
        try {
            activity.pvpLogin("u1", "p", "n");
            activity.pvpGameStart("absent");
            // Polls until the first message arrives, then waits 200 ms and drains once more, so
            // that a late second message would be caught by the count below.
            for (int i = 0; i < 100 && UnityPlayer.messages.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            ConfigUtils.getInstance().setConfig("serverUrl", "");
        }
        assertEquals(1, UnityPlayer.messages.size());
        // The one message's text starts with the type 2 and contains room.
        assertTrue(UnityPlayer.messages.get(0)[2].startsWith("2") && UnityPlayer.messages.get(0)[2].contains("room"));
    }
}
