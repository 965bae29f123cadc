// Stand-in for the GDT ad plug-in host's browser probe (outside code): is there an app that opens a web page.
package com.qq.e.comm.plugin.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtils {
    public static boolean isAvailable(Context context) {
        return context != null && new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/"))
                .resolveActivity(context.getPackageManager()) != null;
    }
}
