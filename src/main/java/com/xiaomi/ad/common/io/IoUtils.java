package com.xiaomi.ad.common.io;

import java.io.Closeable;

/** Stream helper of the ad SDK's common part. */
public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        com.xiaomi.onetrack.util.IoUtils.closeQuietly(closeable);
    }
}
