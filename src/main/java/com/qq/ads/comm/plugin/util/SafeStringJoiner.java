/*
 * Concatenates two strings with a separator only when their combined length, not counting the
 * separator, is within a config limit that defaults to 2000. Otherwise it logs both parts, sends a
 * report and hands back the first part alone. The two join methods share this logic and differ
 * only in config key, separator, log text and report code. isWellFormed delegates to
 * StringOps.matches with two fixed arguments.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportManager;

public class SafeStringJoiner {

    // Joins both parts only while their total length stays within the configured limit; otherwise logs and reports.
    public static String joinWithinLimit(String first, String second) {
        // If either part is null or empty, nothing is joined and first is returned as is, even
        // when first is null.
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            int maxLength = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 238), 2000);
            // Example: lengths 1500 and 600 total 2100, over the default 2000, so only first comes
            // back; 1500 and 500 total exactly 2000 and are joined.
            if (first.length() + second.length() > maxLength) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 129), HexDecryptUtils.decrypt(new byte[0], 117), new Object[]{first, second});
                ReportManager.report(100022, null);
            } else {
                first = StringOps.join(first, Base64DecryptUtils.decrypt(new byte[0], 236), second);
            }
        }
        return first;
    }

    public static boolean isWellFormed(String str) {
        return StringOps.matches(str, Base64DecryptUtils.decrypt(new byte[0], 77), HexDecryptUtils.decrypt(new byte[0], 201));
    }

    public static String appendWithinLimit(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            int maxLength = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 155), 2000);
            // This is the same check as joinWithinLimit, read from its own config key, so the two
            // limits can be set separately.
            if (first.length() + second.length() > maxLength) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 5), HexDecryptUtils.decrypt(new byte[0], 34), new Object[]{first, second});
                ReportManager.report(100162, null);
            } else {
                first = StringOps.join(first, Base64DecryptUtils.decrypt(new byte[0], 197), second);
            }
        }
        return first;
    }
}
