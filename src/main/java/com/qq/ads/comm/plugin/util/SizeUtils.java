/*
 * Converts an ADSize into a dp width and height clamped to the screen. Invalid sizes are only
 * logged, and the screen pixels are converted to dp for the bound. A non-positive width becomes
 * the full screen width, and a negative height becomes 0.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class SizeUtils {

  public static Pair<Integer, Integer> getClampedSize(ADSize adSize, Context context) {
    // Width -1 and height -2 are accepted special values with no warning; other non-positive
    // values are logged but still processed below.
    if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
      GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 94), null);
    }

    if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
      GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 130), null);
    }

    int maxWidthPx = SdkConfigUtil.getScreenWidth(context);
    int maxHeightPx = SdkConfigUtil.getScreenHeight(context);
    int maxWidthDp = SdkConfigUtil.pxToDp(context, maxWidthPx);
    int maxHeightDp = SdkConfigUtil.pxToDp(context, maxHeightPx);

    // a non-positive width falls back to the full screen width
    int width = adSize.getWidth() > 0 ? adSize.getWidth() : maxWidthDp;
    // Any negative height, including -2, becomes 0.
    int height = Math.max(adSize.getHeight(), 0);

    // E.g. a width of 400 on a 360 dp-wide screen becomes 360, and a height of 800 on a 640
    // dp-high screen becomes 640.
    int constrainedWidth = width > maxWidthDp ? maxWidthDp : width;
    int constrainedHeight = height > maxHeightDp ? maxHeightDp : height;
    return new Pair<Integer, Integer>(constrainedWidth, constrainedHeight);
  }
}
