/*
 * Covers the download cache from two sides. An AdSlot over a cache strategy in a temporary folder
 * uses a CountingDownloader that writes synchronously, so loadAd finishes before it returns. The
 * test then checks the single listener call, the cached path, and that a second lookup triggers no
 * further download. The second test drives SdkBridge against port 1 of the local host and checks
 * that a failed download is reported again when it is retried with the same file.
 */
package NativeAd2.core.core.core.core.ad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.SdkBridge;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import sdk.core.lib.media.base.download.cache.ActivityInitializer;
import sdk.core.lib.media.base.download.cache.DownloadWorker;

@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTest {
    /**
     * Port 1 on the local host; the retry test relies on every connection to it failing.
     */
    static final String URL = "http://127.0.0.1:1/ad.png";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A downloader that writes a fixed body to the file it is given, counting its downloads. */
    static class CountingDownloader extends Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.ActivityHolder {
        /**
         * Counts calls in a thread-safe way; the test reads it once loading is over.
         */
        final AtomicInteger downloads = new AtomicInteger();

        @Override
        public void download(String url, String file, boolean isIcon, boolean checkNet) {
            downloads.incrementAndGet();
            try {
                // Writes the body to the path the cache handed in, then reports success so that
                // the cache can serve that file.
                Files.write(new File(file).toPath(), "PNG".getBytes());
                onDownloadSuccess(url, isIcon);
            } catch (Exception e) {
                // Any write error is reported with code -1.
                onDownloadFailed(url, -1);
            }
        }
    }

    @Test
    public void assetIsDownloadedOnceThenServedFromCache() throws Exception {
        AppContextProvider.init(RuntimeEnvironment.getApplication());
        CountingDownloader downloader = new CountingDownloader();
        // The size argument 1 << 20 is 1,048,576.
        AdSlot cache = new AdSlot(ActivityInitializer.create(tmp.newFolder().getPath(), 1 << 20), downloader);
        final AtomicInteger loaded = new AtomicInteger();
        cache.addListener(new AdSlot.ActivityHolder() {
            @Override
            public void onLoaded(String unitId) {
                loaded.incrementAndGet();
            }

            @Override
            public void onFailed(String unitId) {
            }
        });

        // Nothing is cached before the first load, so the lookup gives null.
        assertNull(cache.getFromCache(URL, false));
        cache.loadAd(URL, false);
        assertEquals(1, loaded.get());
        String path = cache.getFromCache(URL, false);
        assertEquals("PNG", new String(Files.readAllBytes(new File(path).toPath())));
        // A second lookup returns the same path, and the download count stays at one.
        assertEquals(path, cache.getFromCache(URL, false));
        assertEquals(1, downloader.downloads.get());
    }

    @Test
    public void failedDownloadIsTriedAgain() throws Exception {
        SdkBridge downloader = new SdkBridge(RuntimeEnvironment.getApplication());
        final CountDownLatch failures = new CountDownLatch(2);
        // first lets the second attempt start only after the first has failed, so the two never
        // race on the same file; failures needs both attempts to fail.
        final CountDownLatch first = new CountDownLatch(1);
        downloader.setConnectivity(new DownloadWorker() {
            @Override
            public void onDownloadComplete(String key, boolean validate) {
            }

            @Override
            public void onDownloadFailed(String key, int errorCode) {
                failures.countDown();
                first.countDown();
            }
        });
        String file = new File(tmp.getRoot(), "ad.png").getPath();
        downloader.download(URL, file, false, false);
        // Each wait is capped at 20 seconds, so a hung connection fails the test instead of
        // blocking it.
        assertTrue(first.await(20, TimeUnit.SECONDS));
        downloader.download(URL, file, false, false);
        assertTrue(failures.await(20, TimeUnit.SECONDS));
    }
}
