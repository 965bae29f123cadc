/*
 * Resolves the app's install channel once and caches it, trying three sources in turn: the Hume
 * SDK, the Turbo helper, and then a reader over the installed APK file. Each reader stores the
 * value it accepted, unchanged, in rawChannel and returns a trimmed form: when the value splits on
 * "_" into exactly two parts and the second parses as an integer, only the first part is kept.
 * getChannel fills the cached channel on its first call, and getRawChannel relies on that call to
 * populate rawChannel.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import app.apk.util.channel.reader.ElraTra;
import app.core.sdk.common.log.Logger2;
import app.dialog.base.EmptyMarker;

public class ChannelProvider extends EmptyMarker {
    /**
     * Cached result of getChannel; null means the readers have not run yet, and anything non-null
     * skips them.
     */
    public String channel = null;
    /**
     * Untrimmed value from whichever reader last accepted one, so a later source overwrites an
     * earlier one; stays null until a reader accepts a value.
     */
    public String rawChannel = null;//原始渠道

    public static ChannelProvider getInstance() {
        // Casts the object that the inherited getInstance keeps for this class.
        return (ChannelProvider) getInstance(ChannelProvider.class);
    }

    /**
     * Gives the installed package's sourceDir path, or null when there is no ApplicationInfo or
     * the lookup throws.
     */
    public static String getApkPath(Context context) {
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sourceDir;
    }

    public final String readChannelFromFile(File apk) {
        String channel = "";
        try {
            channel = ElraTra.readChannel(apk);
            if (channel == null) {
                // The fallback runs only on null; an empty string from the first reader is kept
                // and becomes "" below.
                channel = ElraTra.readFallbackChannel(apk);
            }
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            } else if (channel.length() < 10) {
                rawChannel = channel;
                if (channel.contains("_")) {
                    String[] ccs = channel.split("_");
                    // split drops trailing empty parts, so "ab_" gives one part and "a_b_1" gives
                    // three; neither is trimmed.
                    if (ccs.length == 2) {
                        try {
                            Integer.parseInt(ccs[1]);
                            channel = channel.split("_")[0];
                        } catch (Throwable e) {
                            e.printStackTrace();

                        }
                    }
                }

            } else {
                channel = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        return channel;
    }

    public final String readHumeChannel(Context context) {
        String dst = "";
        String channel = "";
        try {
            if (context != null) {
                //通过SDK获取渠道
                channel = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                } else if (channel.length() <= 30) {
                    rawChannel = channel;
                    dst = channel;
                    if (channel.contains("_")) {
                        String[] ccs = channel.split("_");
                        if (ccs.length == 2) {
                            try {
                                Integer.parseInt(ccs[1]);
                                dst = channel.split("_")[0];
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    //渠道号过长，视为错误渠道
                    dst = "error_csj";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return dst;
    }

    public final String readTurboChannel(Context context) {
        String dst = "";
        String channel = "";
        try {
            if (context != null) {
                //通过SDK获取渠道
                channel = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                } else if (channel.length() > 0) {

                    // Over 30 characters returns the "error_kuaishou" marker at once, leaving
                    // rawChannel as it was.
                    if (channel.length() > 30) {
                        //渠道号过长，视为错误渠道
                        return "error_kuaishou";
                    }
                    // dst starts as the full value and is replaced only when the numeric-suffix
                    // check below succeeds.
                    dst = rawChannel = channel;
                    if (channel.contains("_")) {
                        String[] ccs = channel.split("_");
                        if (ccs.length == 2) {
                            try {
                                Integer.parseInt(ccs[1]);
                                dst = channel.split("_")[0];
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return dst;
    }

    /**
     * Non-empty results, including the error markers, stop the chain, so later sources are
     * consulted only when earlier ones give "". The literal "null" is turned into "", and the
     * result is never null.
     */
    public String getChannel(Context context) {
        if (channel == null) {
            channel = readHumeChannel(context);
            Logger2.debug("", "csj_channel: " + channel);
            if (TextUtils.isEmpty(channel)) {
                channel = readTurboChannel(context);
            }
            Logger2.debug("", "kuaishou_channel: " + channel);
            if (TextUtils.isEmpty(channel)) {
                channel = readChannelFromApk(context);
            }
            Logger2.debug("", "gdt_channel: " + channel);
            if (!TextUtils.isEmpty(channel) && "null".equals(channel)) {
                channel = "";
            }
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            }
        }
        Logger2.debug("", "channel: " + channel);
        return channel;
    }

    /**
     * Returns "" when the APK path cannot be found, which lets getChannel settle on "".
     */
    public final String readChannelFromApk(Context context) {
        String apkPath = getApkPath(context);
        if (apkPath != null) {
            return readChannelFromFile(new File(apkPath));
        }

        return "";
    }


    /**
     * If channel was already cached, getChannel runs no reader, so a rawChannel still null at that
     * point becomes "".
     */
    public String getRawChannel(Context context) {
        if (rawChannel == null) {
            getChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                rawChannel = "";
            }
        }
        return rawChannel;
    }
}
