/*
 * Downloads a URL to a local file on a four-thread pool and reports the result through the
 * inherited callbacks. download drops URLs already in flight, requests made while offline when
 * checkNet is set, and empty file paths, then records the URL in pending and queues a
 * DownloadTask. Each task fetches the URL, writes any body to the file, removes the URL from
 * pending, and reports success or failure with code -1.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.sdk.core.impl.internal.network.http.ActivityInitializer;
import adsdk.core.base.common.internal.server.api.ALiYunUploader;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import app.ads.sdk.core.internal.support.util.EmptyMarker;
import com.miui.zeus.mimo.sdk.utils.network.NetState;
import ads.sdk.core.impl.internal.common.HttpConstants;
import adsdk.core.internal.shared.base.utils.io.StreamUtils;

/**
 * SDK download class
 */
public class SdkBridge extends ActivityHolder {
    /**
     * Three times HttpConstants.BASE_TIMEOUT; every DownloadTask passes it to executeRequest.
     */
    public static final int DOWNLOAD_TIMEOUT = HttpConstants.BASE_TIMEOUT * 3;
    public Context context;
    public ExecutorService executor;
    /**
     * URLs queued or running. The set is synchronized because download adds from the caller's
     * thread while tasks remove from pool threads; an entry turns a second request for the same
     * URL into a no-op.
     */
    public Set<String> pending;

    public SdkBridge(Context context) {
        pending = Collections.synchronizedSet(new HashSet<String>());
        executor = Executors.newFixedThreadPool(4);
        // Keeps the application context rather than the one passed in, so a bridge created from an
        // Activity does not hold that Activity; here it is used only for the network check.
        this.context = context.getApplicationContext();
    }

    /**
     * Static accessor the inner task uses to reach the outer instance's set; it returns the live
     * set, not a copy.
     */
    public static Set getPending(SdkBridge bridge) {
        return bridge.pending;
    }

    @Override
    public void download(final String url, final String file, final boolean isIcon, boolean checkNet) {
        if (pending.contains(url)) {
            return;
        }
        // Check the current network status
        if (checkNet && EmptyMarker.getNetState(context) == NetState.NONE) {
            return;
        }
        // Verify download file path information
        if (TextUtils.isEmpty(file)) {
            return;
        }
        // The URL is marked only after every check passes, so the early returns above leave no
        // entry and fire no callback.
        pending.add(url);
        executor.execute(new DownloadTask(url, file, isIcon));
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String file;
        public boolean isIcon;

        public DownloadTask(String url, String file, boolean isIcon) {
            this.url = url;
            this.file = file;
            this.isIcon = isIcon;
        }

        @Override
        public void run() {
            // Blocking request on a pool thread, limited by DOWNLOAD_TIMEOUT; a null response is
            // handled as a failure below.
            ALiYunUploader response = new ActivityInitializer().executeRequest(HttpRequest.a(url), DOWNLOAD_TIMEOUT);

            if (response != null) {
                if (response.isSuccess()) {
                    InputStream stream = response.getStream();
                    if (stream != null) {
                        // Use a buffer to cache files
                        FileOutputStream out = null;
                        try {
                            // java.nio.file exists only from API 26 (O); REPLACE_EXISTING
                            // overwrites a file already at the path instead of throwing
                            // FileAlreadyExistsException.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Files.copy(stream,
                                           Paths.get(file),
                                           StandardCopyOption.REPLACE_EXISTING);
                            } else {
                                // cache range
                                byte[] bytes = new byte[1024 * 8];
                                //Output stream
                                out = new FileOutputStream(file);
                                int size;
                                // read() returns -1 at the end of the stream
                                while ((size = stream.read(bytes, 0, 1024)) != -1) {
                                    // Writes only the count actually read, so a short final read
                                    // does not append stale buffer bytes.
                                    out.write(bytes, 0, size);
                                }
                            }
                        } catch (Exception e) {
                            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 255),
                                         HexDecryptUtils.decrypt(new byte[]{}, 132) +
                                         e.getMessage() +
                                         Base64DecryptUtils.decrypt(new byte[]{}, 206) +
                                         url);
                            // Any read or write exception reports -1 and returns; the finally
                            // block still closes both streams and clears the URL.
                            onDownloadFailed(url, -1);
                            // A failed download does not report success
                            return;
                        } finally {
                            StreamUtils.closeQuietly(out);
                            StreamUtils.closeQuietly(stream);
                            // Runs on every exit from the try, including the early return, so a
                            // failed write cannot leave the URL in pending and block later
                            // requests for it.
                            if (getPending(SdkBridge.this) != null && !getPending(SdkBridge.this).isEmpty()) {
                                getPending(SdkBridge.this).remove(url);
                            }
                        }
                    }
                    // Reached after a completed write, or when a successful response has no
                    // stream; success carries the caller's isIcon flag.
                    pending.remove(url);
                    onDownloadSuccess(url, isIcon);
                } else {
                    String msg;
                    String tag;
                    // Two log variants: the server message is included when present, otherwise
                    // only the status code and URL.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        msg = Base64DecryptUtils.decrypt(new byte[]{},
                                      63) + response.getCode() +
                              HexDecryptUtils.decrypt(new byte[]{},
                                      152) + url;
                        tag = Base64DecryptUtils.decrypt(new byte[]{},
                                      212);
                    } else {
                        msg = Base64DecryptUtils.decrypt(new byte[]{},
                                      145) + response.getCode() +
                              HexDecryptUtils.decrypt(new byte[]{},
                                      53) + response.getMessage() +
                              HexDecryptUtils.decrypt(new byte[]{},
                                      26) + url;
                        tag = HexDecryptUtils.decrypt(new byte[]{},
                                      130);
                    }
                    AdLogger.log(tag, msg);
                    // Pending is cleared before the callback, so the listener can request the same
                    // URL again from inside onDownloadFailed.
                    pending.remove(url);
                    onDownloadFailed(url, -1);
                }
            } else {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{},
                                     9),
                             HexDecryptUtils.decrypt(new byte[]{},
                                     147));
                // A null response is handled like an unsuccessful one: log, clear pending, report
                // -1.
                pending.remove(url);
                onDownloadFailed(url, -1);
            }
        }
    }
}
