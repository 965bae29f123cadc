/*
 * Writes Android log messages gated by the static level, under tags built from a fixed prefix, the
 * caller's tag and the current thread. Public methods check level, build the tag with buildTag,
 * then write through logChunked or, for exceptions, a single Log.e call. Levels run from 0 (error)
 * to 4 (verbose), and a message is written only when level is at least its number, so the default
 * of 1 drops debug output but keeps errors.
 */
package app.launch;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class AppLog {
    public static int level = 1;
    public static String tagPrefix = Base64DecryptUtils.decrypt(new byte[]{},87);
    /**
     * Captured once at class load, so buildTag can recognise the main thread with a plain id
     * comparison.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static void logDebug(String tag, String msg) {
        if (level >= 3) {
            logChunked(buildTag(tag), msg, 3);
        }
    }

    /**
     * The main thread gets a fixed suffix; other threads use their name, or their numeric id when
     * the name is empty, so messages from worker threads can be told apart.
     */
    public static String buildTag(String tag) {

        final String tagSuffix;
        if (mainThreadId == Thread.currentThread().getId()) {
            tagSuffix = HexDecryptUtils.decrypt(new byte[]{},73);
        } else {
            if (TextUtils.isEmpty(Thread.currentThread().getName())) {
                tagSuffix = String.valueOf(Thread.currentThread().getId());
            } else {
                tagSuffix = Thread.currentThread().getName();
            }
        }

        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder
                .append(tagPrefix)
                .append(HexDecryptUtils.decrypt(new byte[]{},247))
                .append(tag)
                .append(HexDecryptUtils.decrypt(new byte[]{},48));

        String callerPlugin = null;
        if (!TextUtils.isEmpty(callerPlugin)) {
            tagBuilder.append(callerPlugin).append(HexDecryptUtils.decrypt(new byte[]{},31));
        }

        String calledPlugin = null;
        if (!TextUtils.isEmpty(calledPlugin)) {
            tagBuilder
                    .append(HexDecryptUtils.decrypt(new byte[]{},59))
                    .append(calledPlugin)
                    .append(Base64DecryptUtils.decrypt(new byte[]{},52))
                    .append(HexDecryptUtils.decrypt(new byte[]{},198));
        }
        tagBuilder
                .append(Base64DecryptUtils.decrypt(new byte[]{},196))
                .append(tagSuffix)
                .append(HexDecryptUtils.decrypt(new byte[]{},204));
        return tagBuilder.toString();
    }

    public static void logChunked(String tag, String msg, int level) {
        // long messages are logged in chunks of this size
        final int MAX_MSG_LENGTH = 3000;

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Runs length/3000 + 1 times: a 7000-character message gives pieces 0-3000, 3000-6000 and
        // 6000-7000, while exactly 6000 characters leaves an empty third piece that the isEmpty
        // check skips.
        for (int loop = 0; loop <= (msg.length() / MAX_MSG_LENGTH); loop++) {
            String newMsg = msg.substring(loop * MAX_MSG_LENGTH,
                    Math.min((loop + 1) * MAX_MSG_LENGTH, msg.length()));
            if (!TextUtils.isEmpty(newMsg)) {
                switch (level) {
                    case 4:
                        Log.v(tag, newMsg);
                        break;

                    case 3:
                        Log.d(tag, newMsg);
                        break;

                    case 2:
                        Log.i(tag, newMsg);
                        break;

                    case 1:
                        Log.w(tag, newMsg);
                        break;

                    case 0:
                        Log.e(tag, newMsg);
                        break;

                    // Levels outside 0 to 4 write nothing.
                    default:
                        break;
                }
            }
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        if (level >= 0) {
            tag = buildTag(tag);
            String trace = android.util.Log.getStackTraceString(tr);
            // mask IP addresses in the stack trace
            Matcher m = Patterns.IP_ADDRESS.matcher(trace);
            trace = m.replaceAll(Base64DecryptUtils.decrypt(new byte[]{},83));
            // The whole masked trace goes into one Log.e call, without logChunked's splitting.
            Log.e(tag, msg + HexDecryptUtils.decrypt(new byte[]{},85) + trace);
        }
    }

    /**
     * Joins the toString of every non-null argument with no separator and logs it at debug level;
     * the level check comes first so nothing is concatenated when debug is off.
     */
    public static void logObjects(String tag, Object... objs) {
        if (level >= 3) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object obj : objs) {
                if (obj != null) {
                    stringBuilder.append(obj.toString());
                }
            }
            logDebug(tag, stringBuilder.toString());
        }
    }

    public static void logErrorMessage(String tag, String msg) {
        if (level >= 0) {
            logChunked(buildTag(tag), msg, 0);
        }
    }

}
