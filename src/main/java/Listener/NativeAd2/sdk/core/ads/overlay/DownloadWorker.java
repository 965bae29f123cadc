/*
 * Floats one view over an activity's own window, centred at the bottom and lifted by a fixed
 * offset, and optionally removes it after a delay. The create factory stores the view and delay;
 * show and release call attach and detach. Both find the view's activity and bail out with a log
 * line if it is missing or unusable. The WindowManager comes from the first activity and is
 * cached. The attached flag keeps add and remove calls paired.
 */
package Listener.NativeAd2.sdk.core.ads.overlay;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import app.ads.core.common.base.util.device.DeviceUtils;

public class DownloadWorker {
    /**
     * Filled lazily by getWindowManager and then reused for every later activity, so one instance
     * is meant to serve views of a single activity.
     */
    public WindowManager windowManager;

    /**
     * Set only after addView or removeView returns, so a call that throws leaves the flag
     * unchanged.
     */
    public boolean attached;

    /**
     * Milliseconds until an automatic detach; zero or negative means the view stays until release
     * is called.
     */
    public long delay;
    public View view;

    /**
     * Built once while the object is constructed and then changed in place by attach on every
     * attach.
     */
    public final WindowManager.LayoutParams windowParams = createLayoutParams();

    /**
     * Read during construction, so AppContextProvider must already hold a context when create is
     * called.
     */
    public int yOffset = DeviceUtils.dpToPx(AppContextProvider.getContext(), 30.0F);

    public void detach() {
        if (null == view) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 62)
                , Base64DecryptUtils.decrypt(new byte[]{}, 129));
            return;
        }

        final Activity activity = adsdk.core.impl.base.common.utils.DownloadWorker.findActivity(view);
        if (null == activity || adsdk.core.impl.base.common.utils.DownloadWorker.isActivityUnusable(activity)) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 232)
                , HexDecryptUtils.decrypt(new byte[]{}, 35)
            );
            return;
        }

        WindowManager windowManager = getWindowManager(activity);

        if (null == windowManager) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 84)
                , Base64DecryptUtils.decrypt(new byte[]{}, 243)
            );
            return;
        }

        // Skipped when nothing is attached, so release on an unshown or already removed overlay
        // only does the lookups.
        if (attached) {
            try {
                windowManager.removeView(view);
                attached = false;
            } catch (Exception error) {
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 106)
                    , HexDecryptUtils.decrypt(new byte[]{}, 195)
                    , error
                );
            }
        }
    }

    /**
     * Any view and delay are accepted here; a null view is only caught later, when attach or
     * detach logs it.
     */
    public static DownloadWorker create(View view, long delay) {
        DownloadWorker worker = new DownloadWorker();
        worker.view = view;
        worker.delay = delay;
        return worker;
    }

    public void show() {
        attach();
    }

    public void release() {
        detach();
    }

    public void attach() {
        if (null == view) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 42)
                , Base64DecryptUtils.decrypt(new byte[]{}, 179));
            return;
        }

        final Activity activity = adsdk.core.impl.base.common.utils.DownloadWorker.findActivity(view);
        if (null == activity || adsdk.core.impl.base.common.utils.DownloadWorker.isActivityUnusable(activity)) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 8)
                , Base64DecryptUtils.decrypt(new byte[]{}, 130));
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (null == windowManager) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 211)
                , HexDecryptUtils.decrypt(new byte[]{}, 209));
            return;
        }

        if (!attached) {
            try {
                // If the view has layout params, their width and height replace the WRAP_CONTENT
                // defaults. A view set to MATCH_PARENT carries -1 into the window params and spans
                // the full width.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    windowParams.width = layoutParams.width;
                    windowParams.height = layoutParams.height;
                }
                // With BOTTOM gravity, y counts up from the bottom edge, so the view sits yOffset
                // pixels above it.
                windowParams.y = yOffset;
                windowManager.addView(view, windowParams);
                attached = true;
            } catch (Exception error) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 204)
                    , HexDecryptUtils.decrypt(new byte[]{}, 4)
                    , error
                );
            }
        }

        // This is posted after every attach call that gets this far, even when the view was
        // already attached or addView failed. Each call queues its own detach on the main thread.
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    detach();
                }
            }, delay);
        }
    }

    public final WindowManager getWindowManager(Activity activity) {
        if (null == windowManager) {
            windowManager = (WindowManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 221));
        }

        return windowManager;
    }

    /**
     * NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the view and key input reach the
     * activity underneath. TYPE_APPLICATION keeps the window tied to the activity's own window.
     */
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 设置窗口的标志
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // 设置窗口的类型，这里是应用窗口
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // 设置窗口的格式
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
