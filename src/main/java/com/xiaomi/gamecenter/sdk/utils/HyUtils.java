package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import java.util.concurrent.ExecutorService;

/**
 * 快应用（hybrid）链接：游戏的快应用地址与是否有能打开它的应用
 */
public class HyUtils {

    public static final String URI_PREFIX = "hap://app/";

    public static String getSid(Context context) {
        return context.getPackageName();
    }

    public static boolean isEnabled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_PREFIX + getSid(context)));
        // resolveActivity returns null when no activity handles the VIEW intent, which gives
        // false.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static ExecutorService getExecutor() {
        return AppExecutors.getInstance().getExecutor();
    }
}
