/*
 * Reacts to activity lifecycle callbacks for the platform. On resume it attaches the float window
 * and message managers, records the activity as the foreground one and may open the
 * force-intercept page for a pending crash notice. On pause it stops the foreground timer, tells
 * the connection the app is in the background and detaches the float window. On app exit it clears
 * the current activity, the SDK messages, the float window and the menu config, while the page
 * callbacks do nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityLifecycleListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

public class ActivityWatcher implements ActivityLifecycleListener {

    public final MiCommplatform platform;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityWatcher(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onPageResumed(String activityName) {

    }

    @Override
    public void onPagePaused(String activityName) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If the flag a on the returned object is set, the method returns here and none of its own
        // steps run; the other non-empty callbacks open with the same guard under their own
        // numbers.
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class},
                void.class).a) {
            return;
        }
        MiFloatManager.getInstance().attach(activity);
        MiMsgManager.getInstance().attach(activity);
        // A weak reference, so this static field does not keep the activity alive after it is
        // destroyed.
        MiCommplatform.foregroundActivity = new WeakReference<Activity>(activity);

        // Open the intercept page while a crash notice of type 1 is pending
        if (!activity.getLocalClassName().equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
            // The crash notice is static and may be null; only type 1 opens the page, and any
            // other type leaves the resumed activity as it is.
            if (MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getType() == 1) {
                MiCommplatform.startNoticeActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class},
                void.class).a) {
            return;
        }
        ForegroundTimer.getInstance().stop();
        SDKConnection.getInstance().onBackground();
        MiFloatManager.getInstance().detach();
    }

    @Override
    public void onAppExit() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], void.class).a) {
            return;
        }
        MiAntiSDK.setCurrentActivity(null);
        SDKMessageManager.getInstance().clear();
        MiFloatManager.getInstance().destroy();
        MenuConfig.getInstance().clear();
    }

}
