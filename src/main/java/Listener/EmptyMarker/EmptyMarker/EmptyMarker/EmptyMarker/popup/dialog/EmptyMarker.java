/*
 * Shows a non-cancelable activation popup over the current activity and closes it again when a
 * timer runs out or the app-state monitor reports the foreground. show builds the view, wires its
 * buttons and dialog events to the optional callback, stores the dialog in the shared field and
 * displays it. dismiss is the single close path used by the timer, the state change and outside
 * callers.
 */
package Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.ActivityHolder;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.AppStateMonitor;
import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.PopupConfig;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import adsdk.core.impl.base.common.utils.DownloadWorker;
import Listener.ads.sdk.core.internal.utils.KeywordMatcher;
import app.ads.core.common.base.util.device.DeviceUtils;

public class EmptyMarker implements ActivatePopup, ActivityHolder {

    /**
     * Holds the popup last created by show; dismiss clears it back to null only after closing a
     * showing dialog.
     */
    public Dialog dialog;


    public EmptyMarker() {
        // Registering at construction means a foreground change can close a popup from any later
        // show.
        AppStateMonitor.getInstance().register(this);
    }

    @Override
    public void onStateChanged(boolean onForeground) {
        if (onForeground) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A dialog that exists but is not showing is left alone and kept in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final String buildMessage(PopupConfig config) {
        // The title sits between fixed decoded fragments; a null or empty title adds nothing, but
        // config itself must not be null.
        return HexDecryptUtils.decrypt(new byte[]{}, 106) + Base64DecryptUtils.decrypt(new byte[]{}, 103) +
                (TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle()) +
                Base64DecryptUtils.decrypt(new byte[]{}, 228) +
                HexDecryptUtils.decrypt(new byte[]{}, 15);
    }

    public final void setDialogWidth(Dialog dlg) {
        Window window = dlg.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // Screen width minus a 12dp margin on each side
        params.width = DeviceUtils.getScreenWidth(AppContextProvider.getContext()) - DeviceUtils.dpToPx(AppContextProvider.getContext(), 12f) * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show(final PopupConfig config, final ActivatePopup.Callback callback) {
        // Each early return skips the callback entirely, so a caller gets no onShown or
        // onDismissed signal.
        if (config == null) {
            return;
        }
        Activity activity = AppLifecycleMonitor.attached().getActivity();
        if (activity == null) {
            return;
        }
        if (DownloadWorker.isActivityUnusable(activity)) {
            return;
        }
        ActivatePopupStyleViewA popupStyleViewA = ActivatePopupStyleViewA.a(activity);
        popupStyleViewA.setTitle(buildMessage(config));

        // Both buttons only forward the click; neither closes the dialog itself.
        popupStyleViewA.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick(v);
                }
            }
        });

        popupStyleViewA.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOpenClick(v);
                }
            }
        });

        // Close the popup automatically after the configured delay
        popupStyleViewA.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, config.getDelay());

        dialog = new Dialog(activity, KeywordMatcher.getStyleId(Base64DecryptUtils.decrypt(new byte[]{}, 73)));
        dialog.setContentView(popupStyleViewA);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onShown();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });

        setDialogWidth(dialog);
        // With touch-outside and back cancel disabled, only dismiss can close the popup.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
