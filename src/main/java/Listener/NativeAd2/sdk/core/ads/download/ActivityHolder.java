/*
 * Handles broadcasts whose data URI names a package in its scheme-specific part and looks up the
 * ad that DownloadWorker holds for that package. If that ad's download started no more than
 * BASE_TIME ago, it saves the ad again with the current time. A missing intent, URI, package name
 * or ad ends handling silently.
 */
package Listener.NativeAd2.sdk.core.ads.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import Listener.NativeAd2.sdk.core.ads.common.AdConstants;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class ActivityHolder extends BroadcastReceiver {

    public static final long BASE_TIME = AdConstants.BASE_TIME_VALUE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();

        if (uri == null) {
            return;
        }
        // For a URI such as package:com.example.app, the scheme-specific part is com.example.app.
        String packageName = uri.getSchemeSpecificPart();

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        String info = HexDecryptUtils.decrypt(new byte[]{},20);
        AdLogger.logInfo(info, packageName);
        BaseAdInfo ad = DownloadWorker.getInstance()
                .getAdInfo(packageName);
        if (ad == null) {
            return;
        }
        // This one timestamp serves both the age check and the save time, so the two always agree.
        long time = System.currentTimeMillis();

        // 距离开始下载的时间过长时不再处理
        long step = time - ad.getDownloadStartTime();
        // A difference exactly equal to BASE_TIME still passes; only a strictly larger gap is
        // ignored.
        if (step > BASE_TIME) {
            return;
        }


        DownloadWorker.getInstance().saveAdInfo(ad, time);
    }
}
