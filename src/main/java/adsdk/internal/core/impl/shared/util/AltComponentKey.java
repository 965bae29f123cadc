/*
 * Exposes the ad library's shared background executor through one static field.
 */
package adsdk.internal.core.impl.shared.util;

import java.util.concurrent.ExecutorService;

/**
 * The ad library's background executor.
 */
public class AltComponentKey {
    public static final ExecutorService executor = Listener.ads.sdk.core.internal.utils.ALiYunUploader.executor;
}
