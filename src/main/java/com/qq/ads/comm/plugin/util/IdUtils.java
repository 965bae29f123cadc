/*
 * Makes a fresh random version-4 UUID string for each session id.
 */
package com.qq.ads.comm.plugin.util;

import java.util.UUID;

public class IdUtils {
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
