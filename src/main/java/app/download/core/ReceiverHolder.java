/*
 * Holds a BroadcastReceiver that removes DownloadTaskManager.stringCache's entry for the
 * scheme-specific part of each received data URI. The receiver is not registered here.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** 安装广播：应用装好后，它的下载记录不再留在缓存里 */
public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent == null ? null : intent.getData();
            // For a package:com.example.game URI, the scheme-specific part is com.example.game, so
            // the bare package name is the key removed.
            if (data != null && data.getSchemeSpecificPart() != null) {
                DownloadTaskManager.stringCache.remove(data.getSchemeSpecificPart());
            }
        }
    };
}
