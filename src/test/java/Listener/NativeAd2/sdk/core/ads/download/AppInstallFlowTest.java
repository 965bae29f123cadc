/*
 * Drives the ad SDK's app-download flow under Robolectric: the landing-page bridge starts a
 * download, the download manager's completion broadcast hands the file to the notification
 * component, and a package-added intent delivered to the ActivityHolder receiver turns the stored
 * ad into a record. start() resets static singletons that still point at an earlier test's
 * application and re-initialises AppContextProvider. It then polls until the start-up modules,
 * which run on an executor, have registered their receivers. Every test shares the DownloadWorker
 * singleton, whose ads and records maps start() empties. The other tests cover the overlay's timed
 * removal, the time window for counting an install, the dialog popup, skipping an installed
 * package and notification tag cleanup.
 */
package Listener.NativeAd2.sdk.core.ads.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.google.gson.Gson;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import Listener.NativeAd2.app.core.platform.predictor.AdPredictor;
import Listener.NativeAd2.app.core.platform.startup.EventTracker;
import adsdk.core.impl.base.common.utils.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class AppInstallFlowTest {
    /**
     * Package name used in the ad JSON, the package-added URI and the installed PackageInfo;
     * lookups by PKG only match when all of these agree.
     */
    static final String PKG = "com.example.game";
    Application application;
    Activity activity;

    @Before
    public void start() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // Runs main-looper tasks already queued by the application's start-up before the statics
        // below are reset.
        shadowOf(Looper.getMainLooper()).idle();
        // statics kept from an earlier test's application are pointed at this one
        AppContextProvider.appContext = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.AppStateMonitor.instance = null;
        AppContextProvider.init(application);
        // the start-up modules that run on the executor register two receivers
        for (int i = 0; i < 100 && receiver(ActivityHolder.class) == null; i++) {
            // Polls up to 100 times at 20 ms, about 2 seconds; if ActivityHolder never registers,
            // the loop just ends and packageAdded later fails on a null receiver.
            Thread.sleep(20);
        }
        // the notification service's name is hidden: the test hands the manager in
        app.dialog.common.notification.download.EmptyMarker.getInstance(application).notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The DownloadWorker maps outlive a test, so they are emptied here; otherwise an ad or
        // record saved for PKG earlier would satisfy this test's lookups.
        DownloadWorker.getInstance().ads.clear();
        DownloadWorker.getInstance().records.clear();
    }

    /**
     * Returns the first receiver registered with this application that is an instance of type, or
     * null when there is none.
     */
    BroadcastReceiver receiver(Class<?> type) {
        for (ShadowApplication.Wrapper w : shadowOf(application).getRegisteredReceivers()) {
            if (type.isInstance(w.broadcastReceiver)) {
                return w.broadcastReceiver;
            }
        }
        return null;
    }

    /**
     * Builds the ad through Gson; tests pass popStyle "2" for the overlay popup and "1" for the
     * dialog popup, and popExposedTime "3" later shows up in the record as 3000 ms.
     */
    BaseAdInfo ad(String popStyle) {
        return new Gson().fromJson("{\"id\":7,\"packageName\":\"" + PKG + "\",\"brand\":\"Game\","
                + "\"actionUrl\":\"http://127.0.0.1/game.apk\",\"deeplink\":\"http://127.0.0.1/open\","
                + "\"parameters\":{\"popStyle\":\"" + popStyle + "\",\"popExposedTime\":\"3\"}}", BaseAdInfo.class);
    }

    /**
     * Delivers the package-added intent, with data package:com.example.game, straight to the
     * ActivityHolder receiver rather than broadcasting it.
     */
    void packageAdded() {
        receiver(ActivityHolder.class).onReceive(application, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
    }

    @Test
    public void startUpModulesRunFromTheApplication() {
        assertNotNull(AppContextProvider.appContext);
        assertNotNull(LandingPageSDK.application);
        assertNotNull(AdPredictor.application);
        BroadcastReceiver debug = receiver(EventTracker.DebugReceiver.class);
        assertNotNull(debug);
        // The two debug actions come from the string decoder with different keys; the assertions
        // show that the first switches debug on and the second switches it off.
        debug.onReceive(application, new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 107)));
        assertTrue(AppContextProvider.isDebugOn());
        debug.onReceive(application, new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 42)));
        assertFalse(AppContextProvider.isDebugOn());
    }

    @Test
    public void landingPageDownloadThenInstallShowsOverlayPopupB() {
        // Starting the download records the start time and the calling activity's class on the
        // stored ad, enqueues one DownloadManager request and posts one progress notification.
        new Listener.ads.sdk.core.internal.landing.js.NativeAd2(activity, null, ad("2")).downloadStart("{}");
        BaseAdInfo started = DownloadWorker.getInstance().getAdInfo(PKG);
        assertTrue(started.getDownloadStartTime() > 0);
        assertEquals(activity.getClass().getName(), started.getDownloadStartActivityClassName());
        DownloadManager dm = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        // the download manager reports the finished file (the installer then stops at its hidden FileProvider authority)
        Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker worker =
                (Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker)
                        Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.ActivityHolder.getInstance().workers.get(started);
        // The worker is looked up by the ad object that getAdInfo returned; marking its request
        // successful lets the worker read a finished download when the completion broadcast,
        // carrying the same id, arrives.
        shadowOf(shadowOf(dm).getRequest(worker.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        worker.onReceive(application, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, worker.downloadId));
        assertNotNull(app.dialog.common.notification.download.EmptyMarker.getInstance(application).getFile(PKG));

        // The install turns the ad into a record carrying the pop time in milliseconds, and it
        // removes the ad, so getAdInfo returns null afterwards.
        packageAdded();
        ALiYunUploader record = DownloadWorker.getInstance().getRecord(PKG);
        assertEquals(3000L, record.getPopExposedTime());
        assertNull(DownloadWorker.getInstance().getAdInfo(PKG));
    }

    @Test
    public void overlayStaysForItsDelay() {
        android.view.View view = new android.view.View(activity);
        Listener.NativeAd2.sdk.core.ads.overlay.DownloadWorker overlay =
                Listener.NativeAd2.sdk.core.ads.overlay.DownloadWorker.create(view, 3000L);
        // the window service's name is hidden: the test hands the activity's window manager in
        overlay.windowManager = activity.getWindowManager();
        overlay.show();
        assertTrue(overlay.attached);
        // Idling three seconds runs the removal that the overlay posted for its 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(overlay.attached);
    }

    @Test
    public void installLongAfterDownloadStartIsIgnored() {
        BaseAdInfo ad = ad("2");
        // A start time two BASE_TIME spans in the past falls outside the window, so the install
        // writes no record.
        ad.setDownloadStartTime(System.currentTimeMillis() - 2 * ActivityHolder.BASE_TIME);
        // The ad goes straight into the map under its package name, without going through
        // saveAdInfo.
        DownloadWorker.getInstance().ads.put(PKG, ad);
        packageAdded();
        assertNull(DownloadWorker.getInstance().getRecord(PKG));
    }

    @Test
    public void installShowsDialogPopupAThatClosesInTheForeground() {
        // With popStyle "1", saving the ad shows a dialog at once, with no looper idle needed.
        DownloadWorker.getInstance().saveAdInfo(ad("1"), System.currentTimeMillis());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reporting the app as foreground through the state monitor closes the dialog.
        Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.AppStateMonitor.getInstance().notifyState(true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appAlreadyInstalledIsNotDownloaded() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // The package is installed in the shadow package manager, so the worker finds it present
        // before any download starts.
        shadowOf(application.getPackageManager()).installPackage(info);
        // A one-element array lets the anonymous listener hand the reported status back to the
        // test.
        final int[] status = {0};
        Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker worker =
                new Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker(application);
        worker.setListener(new Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.ActivityHolder.EmptyMarker(null) {
            @Override
            public void onWorkerStatus(Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker w, int s) {
                status[0] = s;
            }
        });
        worker.start("http://127.0.0.1/game.apk", PKG);
        // An installed package is reported as status 1, the worker stays unstarted and no
        // DownloadManager request is made.
        assertEquals(1, status[0]);
        assertFalse(worker.started);
        assertEquals(0, shadowOf((DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void notificationCancelForgetsItsTag() {
        app.dialog.common.notification.download.EmptyMarker n = app.dialog.common.notification.download.EmptyMarker.getInstance(application);
        n.show("Game", "downloading", "tag1", 0, 1);
        // Cancelling by tag must also drop the tag's entry in tagToId.
        n.cancelNotification("tag1");
        assertFalse(n.tagToId.containsKey("tag1"));
    }
}
