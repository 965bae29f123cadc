package Listener.NativeAd2.sdk.core.ads.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.PopupConfig;
import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.dialog.ActivatePopup;
import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.dialog.EmptyMarker;
import Listener.core.core.core.core.activate.ActivateInfo;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import adsdk.core.impl.base.common.utils.AppContextProvider;

/**
 * The app-install monitor's store: the ads whose app download was started (by package name), and the install
 * records made when such a package is added. A record shows the activate popup of the ad's style (1: the dialog
 * A, else the window B); "open" launches the installed app through the ad's deeplink.
 */
public class DownloadWorker {
    public static final DownloadWorker instance = new DownloadWorker();

    public final Map<String, BaseAdInfo> ads = new HashMap<>();
    public final Map<String, ALiYunUploader> records = new HashMap<>();

    public static DownloadWorker getInstance() {
        return instance;
    }

    /** Remembers the ad and starts its app download (the per-ad download manager). */
    public void enqueue(BaseAdInfo ad) {
        if (ad == null || TextUtils.isEmpty(ad.getPackageName())) {
            return;
        }
        Activity activity = AppLifecycleMonitor.attached().getActivity();
        if (activity != null) {
            ad.setDownloadStartActivityClassName(activity.getClass().getName());
        }
        ads.put(ad.getPackageName(), ad);
        Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.ActivityHolder.getInstance()
                .download(AppContextProvider.getContext(), ad, null);
    }

    public BaseAdInfo getAdInfo(String packageName) {
        return ads.get(packageName);
    }

    public ALiYunUploader getRecord(String packageName) {
        return records.get(packageName);
    }

    /** Keeps the install record of the ad and shows its activate popup. */
    public void saveAdInfo(BaseAdInfo ad, long time) {
        final ALiYunUploader record = ALiYunUploader.fromAdInfo(ad, time);
        if (record == null) {
            return;
        }
        ads.remove(record.getPackageName());
        records.put(record.getPackageName(), record);
        if ("1".equals(record.getPopStyle())) {
            new EmptyMarker().show(new PopupConfig(record.getBrand(), record.getPopExposedTime()),
                    new ActivatePopup.Callback() {
                        @Override
                        public void onOpenClick(View v) {
                            open(record);
                        }

                        @Override
                        public void onCancelClick(View v) {
                        }

                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismissed() {
                        }
                    });
        } else {
            final Listener.core.core.core.core.activate.popup.ALiYunUploader popup =
                    new Listener.core.core.core.core.activate.popup.ALiYunUploader();
            popup.show(new ActivateInfo(record.getBrand(), android.R.drawable.sym_def_app_icon, record.getPopExposedTime()),
                    new Listener.core.core.core.core.activate.popup.ActivityHolder.Callback() {
                        @Override
                        public void onOpenClick(View v) {
                            open(record);
                            popup.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            popup.dismiss();
                        }

                        @Override
                        public void onAttached() {
                        }

                        @Override
                        public void onDetached() {
                        }
                    });
        }
    }

    /** Opens the installed app: its deeplink, else its launcher activity. */
    public void open(ALiYunUploader record) {
        Context context = AppContextProvider.getContext();
        sdk.core.lib.common.module.launcher.ActivityHolder.create()
                .launch(context, record.getDeeplink(), record.getPackageName());
    }
}
