/*
 * Shows an activation popup over the current foreground activity. It closes the popup when dismiss
 * is called directly or when the shared dismiss dispatcher asks for it. show builds the popup
 * view, passes its open, cancel, attach and detach events to the caller's callback, and keeps the
 * created overlay in a field. dismiss releases that overlay and clears the field.
 */
package Listener.core.core.core.core.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import Listener.core.core.core.core.activate.ActivateInfo;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import Listener.core.core.core.core.manager.DismissDispatcher;
import Listener.core.core.core.core.manager.DismissListener;
import Listener.NativeAd2.sdk.core.ads.overlay.DownloadWorker;

public class ALiYunUploader implements ActivityHolder, DismissListener {

    /**
     * Holds the overlay from the latest show call. It is null before any show and after dismiss.
     */
    public DownloadWorker overlay;


    /**
     * Registering here means each instance receives dismiss requests from the shared dispatcher as
     * soon as it is constructed.
     */
    public ALiYunUploader() {
        // Register to be told when the popup should close
        DismissDispatcher.getInstance().register(this);
    }

    @Override
    public void onDismissRequest(boolean isDismiss) {
        if (isDismiss) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The null check makes a repeated dismiss, or a dismiss before show, do nothing.
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }
    }

    /**
     * Builds the title by placing the subtitle between fixed decrypted text fragments. A null or
     * empty subtitle adds nothing between them, because TextUtils.isEmpty treats null as empty.
     */
    public final String buildMessage(ActivateInfo info) {
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 31))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 218))
                .append(TextUtils.isEmpty(info.getSubtitle()) ? "" : info.getSubtitle())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 123))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 59))
                .toString();
    }

    @Override
    public void show(final ActivateInfo holder, final Callback callback) {
        Activity activity = AppLifecycleMonitor.attached().getActivity();
        // If there is no usable activity, the popup is not shown and no callback ever fires.
        if (activity == null || adsdk.core.impl.base.common.utils.DownloadWorker.isActivityUnusable(activity)) {
            return;
        }
        ActivatePopupStyleViewB adView = ActivatePopupStyleViewB.a(activity);
        adView.setImage(holder.getImageRes());
        adView.setTitle(buildMessage(holder));
        adView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOpenClick(v);
                }
            }
        });
        adView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick(v);
                }
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (callback != null) {
                    callback.onAttached();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (callback != null) {
                    callback.onDetached();
                }
            }
        });

        // The overlay is kept in the field so that dismiss can release it later.
        overlay = DownloadWorker.create(adView, holder.getPopupConfig());
        overlay.show();
    }

}
