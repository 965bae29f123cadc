/*
 * Writes Android log lines for an ad library, filtered by one shared numeric level: error needs
 * level 0 or more, warn 1, info 2 and debug 3, so the default of 1 prints only errors and
 * warnings. Every entry point, the aliases included, ends in one of the level methods. Each of
 * these builds a tag with buildTag, then either splits the message through printChunks or, when a
 * Throwable is given, appends a masked stack trace in one call. The tag pieces come from static
 * fields that any thread may change between calls.
 */
package u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

/**
 * 日志打印控制
 */


public class AdLogger {

  /**
   * Volatile, so a value set on one thread shows up in the next tag built on another thread; null
   * or empty leaves the sub-tag section out.
   */
  public volatile static String subTag;
  /**
   * enableDebug(true) raises this to 1000, which passes every threshold; a negative value can only
   * be set by writing the field directly, and it silences even errors.
   */
  public static int  level     = 1;
  public static  String                      tagPrefix;
  /**
   * Read once at class load from the main looper; buildTag compares the calling thread's id with
   * it to give main-thread logs their own label.
   */
  public static long                         mainThreadId = Looper.getMainLooper().getThread().getId();
  public static  String                      logPrefix    = Base64DecryptUtils.decrypt(new byte[]{}, 182);

  public static void enableDebug(boolean enable) {
    level = enable ? 1000 : 1;
  }

  public static void error(String tag, String msg) {
    if (level >= 0) {
      printChunks(buildTag(tag), msg, 0);
    }
  }

  /**
   * The Throwable overloads bypass printChunks, so the message and trace go out in a single Log
   * call with no chunking and no empty-message check.
   */
  public static void error(String tag, String msg, Throwable tr) {
    if (level >= 0) {
      Log.e(buildTag(tag), withStackTrace(msg, tr));
    }
  }

  public static void warn(String tag, String msg) {
    if (level >= 1) {
      printChunks(buildTag(tag), msg, 1);
    }
  }

  public static void warn(String tag, String msg, Throwable tr) {
    if (level >= 1) {
      Log.w(buildTag(tag), withStackTrace(msg, tr));
    }
  }

  public static void info(String tag, String msg) {
    if (level >= 2) {
      printChunks(buildTag(tag), msg, 2);
    }
  }

  public static void info(String tag, String msg, Throwable tr) {
    if (level >= 2) {
      Log.i(buildTag(tag), withStackTrace(msg, tr));
    }
  }

  public static void debug(String tag, String msg) {
    if (level >= 3) {
      printChunks(buildTag(tag), msg, 3);
    }
  }

  public static void debug(String tag, String msg, Throwable tr) {
    if (level >= 3) {
      Log.d(buildTag(tag), withStackTrace(msg, tr));
    }
  }

  public static void debug(String tag, Object... objArr) {
    // The level is checked before any string building, so disabled debug output costs no
    // concatenation. Elements are joined with no separator and nulls are dropped, e.g. ("a", null,
    // 5) gives "a5".
    if (level >= 3 && objArr != null) {
      StringBuilder sb = new StringBuilder();
      for (Object s : objArr) {
        if (s != null) {
          sb.append(s.toString());
        }
      }
      debug(tag, sb.toString());
    }
  }

  // the ad library calls this logger under other names too: each hands on to one of the levels above
  public static void log(String tag, String msg) { debug(tag, msg); }
  public static void log(String tag, Object... objArr) { debug(tag, objArr); }
  public static void log(String tag, String msg, Throwable tr) { debug(tag, msg, tr); }
  public static void logError(String tag, String msg) { error(tag, msg); }
  public static void logError(String tag, String msg, Throwable tr) { error(tag, msg, tr); }
  public static void logException(String tag, String msg, Throwable tr) { error(tag, msg, tr); }
  public static void logThrowable(String tag, String msg, Throwable tr) { error(tag, msg, tr); }
  public static void logE(String tag, String msg) { error(tag, msg); }
  public static void e(String tag, String msg) { error(tag, msg); }
  public static void e(String tag, String msg, Throwable tr) { error(tag, msg, tr); }
  public static void logWarn(String tag, String msg) { warn(tag, msg); }
  public static void logWarning(String tag, String msg, Throwable tr) { warn(tag, msg, tr); }
  public static void w(String tag, String msg) { warn(tag, msg); }
  public static void w(String tag, String msg, Throwable tr) { warn(tag, msg, tr); }
  public static void logInfo(String tag, String msg) { info(tag, msg); }
  public static void i(String tag, String msg) { info(tag, msg); }
  public static void logD(String tag, String msg) { debug(tag, msg); }
  public static void d(String tag, String msg) { debug(tag, msg); }
  public static void logMessage(String tag, String msg) { debug(tag, msg); }
  public static void logEvent(String tag, String msg) { debug(tag, msg); }
  public static void logProgress(String tag, String msg) { debug(tag, msg); }
  public static void logResult(String tag, String msg) { debug(tag, msg); }
  public static void trace(String tag, String msg) { debug(tag, msg); }
  public static void verbose(String tag, String msg) { debug(tag, msg); }
  /**
   * msg and detail are joined directly with no separator between them.
   */
  public static void track(String tag, String msg, String detail) { debug(tag, msg + detail); }
  public static void v(String tag, Object... objArr) { debug(tag, objArr); }
  public static void logDebug(String tag, Object... objArr) { debug(tag, objArr); }
  public static void logFormat(String tag, Object... objArr) { debug(tag, objArr); }
  public static void debugFormat(String tag, Object... objArr) { debug(tag, objArr); }
  public static void logWithArgs(String tag, Object... objArr) { debug(tag, objArr); }

  public static String buildTag(String originTag) {
    // Off the main thread the label is the thread name, or the numeric thread id when the name is
    // empty.
    String thread = mainThreadId == Thread.currentThread().getId() ? Base64DecryptUtils.decrypt(new byte[]{}, 247) : TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
    StringBuilder sb = new StringBuilder();
    // Pieces are appended in a set order: logPrefix, originTag, tagPrefix only when non-empty,
    // subTag only when non-empty, then the thread label. The tag is rebuilt on every call, so
    // field changes take effect on the next log.
    sb.append(logPrefix).append(Base64DecryptUtils.decrypt(new byte[]{}, 169)).append(originTag);
    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 66));
    if (!TextUtils.isEmpty(tagPrefix)) {
      sb.append(tagPrefix).append(HexDecryptUtils.decrypt(new byte[]{}, 34));
    }
    if (!TextUtils.isEmpty(subTag)) {
      sb.append(HexDecryptUtils.decrypt(new byte[]{}, 239)).append(subTag).append(Base64DecryptUtils.decrypt(new byte[]{}, 253)).append(HexDecryptUtils.decrypt(new byte[]{}, 101));
    }
    return sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 222)).append(thread).append(HexDecryptUtils.decrypt(new byte[]{}, 122)).toString();
  }

  // IP addresses in the stack trace are masked before logging
  public static String withStackTrace(String msg, Throwable tr) {
    String originStack = Log.getStackTraceString(tr);
    // Every match in the trace is replaced, not only the first.
    Matcher matcher = Patterns.IP_ADDRESS.matcher(originStack);
    String replacedStack = matcher.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 86));
    return msg + Base64DecryptUtils.decrypt(new byte[]{}, 171) + replacedStack;
  }

  // verbosity: 0 error, 1 warn, 2 info, 3 debug, 4 verbose; long messages are split into 3000-char chunks
  public static void printChunks(String tag, String msg, int verbosity) {
    // A null or empty message produces no log line at all.
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    int len = 3000;
    // Example with 7500 chars: count is 2, giving chunks [0,3000), [3000,6000) and [6000,7500).
    // With exactly 6000 chars the third pass has start equal to end and is skipped below, so no
    // empty line is logged.
    int count = msg.length() / len;
    for (int i = 0; i <= count; ++i) {
      int start = i * len;
      int end = Math.min(msg.length(), start + len);
      if (start >= end) {
        continue;
      }
      String chunk = msg.substring(start, end);
      // A verbosity outside 0 to 4 matches no case, and the chunk is silently dropped; all chunks
      // of one message share the same tag.
      switch (verbosity) {
        case 0:
          Log.e(tag, chunk);
          break;
        case 1:
          Log.w(tag, chunk);
          break;
        case 2:
          Log.i(tag, chunk);
          break;
        case 3:
          Log.d(tag, chunk);
          break;
        case 4:
          Log.v(tag, chunk);
          break;
      }
    }
  }
}
