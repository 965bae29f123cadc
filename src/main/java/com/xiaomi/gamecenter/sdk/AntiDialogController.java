/*
 * Singleton that receives SDKConnection callbacks and turns them into service settings or dialogs.
 * On connect it tells the service whether anti-addiction and heartbeat reporting are on, choosing
 * which calls to make from the service version code. On timeout it shows a non-cancelable dialog
 * on the current activity, and on timeout cancel it dismisses it. On connect failure it shows a
 * second non-cancelable dialog. init must run before configureAntiSdk, which reads appContext.
 * Button clicks go to separate listener classes that are handed this controller.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class AntiDialogController implements SDKConnection.Callback {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final AntiDialogController instance = new AntiDialogController();
    /**
     * Cached timeout dialog, kept after dismissal so a later timeout can show it again instead of
     * rebuilding it.
     */
    private AlertDialog dialog;
    /**
     * Activity the cached dialog was built on. showTimeoutDialog compares it with
     * MiAntiSDK.getCurrentActivity() to decide whether the cache is still usable.
     */
    private Activity dialogActivity;
    /**
     * Application context set by init. It stays null until init runs, and configureAntiSdk
     * dereferences it without a check.
     */
    private Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    private AntiDialogController() {
    }

    public static AntiDialogController getInstance() {
        return instance;
    }

    private void showTimeoutDialog() {
        // Each public method here returns at once when PatchProxy reports the call as supported,
        // skipping its own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch is switched off before any check, so it is off even when the method later returns
        // without showing anything.
        MiCommplatform.getInstance().setTouch(false);
        // The dialog is rebuilt when none exists yet or when the foreground activity differs from
        // the one it was built on, because a dialog is tied to the window of the activity it was
        // created with.
        if (dialog == null || dialogActivity != MiAntiSDK.getCurrentActivity()) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 164));
            // With no current activity nothing is built, and the old cache fields stay as they
            // were.
            if (MiAntiSDK.getCurrentActivity() == null) {
                return;
            }
            AlertDialog.Builder builder;
            View view;
            Activity context = MiAntiSDK.getCurrentActivity();
            // The activity is recorded first so the next call can tell whether the new dialog is
            // still reusable.
            dialogActivity = context;
            builder = new AlertDialog.Builder(context);
            view = LayoutInflater.from(context).inflate(
                    ResourceUtils.getLayoutId(context, Base64DecryptUtils.decrypt(new byte[]{}, 91)), null);
            Button firstButton = (Button) view
                    .findViewById(ResourceUtils.getId(context, Base64DecryptUtils.decrypt(new byte[]{}, 183)));
            Button secondButton = (Button) view.findViewById(ResourceUtils.getId(context, HexDecryptUtils.decrypt(new byte[]{}, 6)));
            Button thirdButton = (Button) view
                    .findViewById(ResourceUtils.getId(context, HexDecryptUtils.decrypt(new byte[]{}, 202)));
            dialog = builder.create();
            // show() comes before setContentView because AlertDialog installs its own content when
            // it is first shown. Setting the window content afterwards replaces that with the
            // inflated layout.
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);//禁止返回键取消对话框
            dialog.setCanceledOnTouchOutside(false);//使对话框点击外部不可取消
            // The first two listeners get the dialog so they can act on it. The third gets the
            // activity, which it uses to start another screen.
            final AlertDialog finalDialog = dialog;
            firstButton.setOnClickListener(new TimeoutFirstButtonListener(this, finalDialog));
            secondButton.setOnClickListener(new TimeoutSecondButtonListener(this, finalDialog));
            thirdButton.setOnClickListener(new OpenHyLinkListener(this,context));
        } else {
            // Reuse path: the same activity still owns the cached dialog, so it is only re-shown
            // if it was hidden.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the application context is kept, so the singleton does not hold on to a short-lived
        // context.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Pushes the anti-addiction setting to the service, and does nothing for a null sdk. For
     * example, with version 7000500 and antiEnabled false it calls disableAnti(pkg, true), clears
     * HeartBeatTimeReporter.reportEnabled, then calls disableHeartBeatReport(pkg, true). With
     * version 6010100 and antiEnabled false it makes no service call and only clears
     * reportEnabled.
     */
    public void configureAntiSdk(IGameCenterSDK sdk) {
        if (PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sdk == null) {
            return;
        }
        try {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 41) + MiAntiConstants.antiEnabled);
            // The service version is looked up once and cached in MiAppInfo.sServiceVerCode; a
            // value of zero or below means it has not been read yet.
            if (MiAppInfo.sServiceVerCode <= 0L) {
                MiAppInfo.sServiceVerCode = AppInfoHelper.getTargetVersionCode(appContext);
            }
            String targetPackageName = appContext.getPackageName();
            // Services above 6010100 receive the flag in both directions, and 7000500 and above
            // also get the heartbeat setting.
            if (MiAppInfo.sServiceVerCode > 6010100) {
                sdk.disableAnti(targetPackageName, !MiAntiConstants.antiEnabled);
                if (MiAppInfo.sServiceVerCode >= 7000500) {
                    // 防沉迷未开启时，停止心跳上报
                    if (MiAntiConstants.antiEnabled == false) {
                        HeartBeatTimeReporter.reportEnabled=false;
                    }
                    sdk.disableHeartBeatReport(targetPackageName, !MiAntiConstants.antiEnabled);
                }
            } else {
                // Older services are only told to enable anti-addiction. When it is off, only
                // local heartbeat reporting is turned off.
                if (MiAntiConstants.antiEnabled == true) { //防沉迷开启
                    sdk.disableAnti(targetPackageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        sdk.disableHeartBeatReport(targetPackageName, false);
                    }

                } else{
                    HeartBeatTimeReporter.reportEnabled=false;
                }
            }
        } catch (RemoteException e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 83));
        }
    }

    /**
     * Only the cached timeout dialog is affected. The connect-failed dialog is never stored, so
     * this method cannot close it.
     */
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // shown when connecting to the SDK service fails
    public void showConnectFailedDialog() {
        // Unlike the timeout dialog, a new dialog is created on every call and no reference to it
        // is kept.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MiAntiSDK.getCurrentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder;
        View view;
        Activity context = MiAntiSDK.getCurrentActivity();
        builder = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId(context, Base64DecryptUtils.decrypt(new byte[]{}, 188)), null);
        Button firstButton = (Button) view.findViewById(ResourceUtils.getId(context, HexDecryptUtils.decrypt(new byte[]{}, 68)));
        Button secondButton = (Button) view.findViewById(ResourceUtils.getId(context, HexDecryptUtils.decrypt(new byte[]{}, 171)));
        final AlertDialog finalDialog = builder.create();
        // Same show-then-setContentView order as the timeout dialog, for the same reason.
        finalDialog.show();
        finalDialog.getWindow().setContentView(view);
        finalDialog.getWindow().setGravity(Gravity.CENTER);
        finalDialog.setCancelable(false);//禁止返回键取消对话框
        finalDialog.setCanceledOnTouchOutside(false);//使对话框点击外部不可取消
        // The first button gets both the activity and the dialog. The second only opens a link
        // from the activity.
        firstButton.setOnClickListener(new ConnectFailedButtonListener(this, context, finalDialog));
        secondButton.setOnClickListener(new OpenServiceLinkListener(this,context));
    }

    /////////////////////////////////////////////////////////////////////////////////
    // interfaces
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void connected(IGameCenterSDK sdk) {
        if (PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each successful connection reapplies the settings, so a reconnect pushes them to the
        // service again.
        configureAntiSdk(sdk);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Delegates to showTimeoutDialog, which reuses or rebuilds the cached dialog.
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the timeout dialog but keeps it cached for the next timeout.
        dismissDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new connect-failed dialog is built for each failure callback.
        showConnectFailedDialog();
    }
}
