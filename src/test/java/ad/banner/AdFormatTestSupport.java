package ad.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.MimoSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.AdResponse;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;
import app.core.ad.task.AdTask;

/** Shared set-up of the ad format tests: the SDK started, a game activity, the results the game gets. */
public class AdFormatTestSupport {
    /** Ad data given in place of the ad server's answer, at the request queue (after the HTTP call). */
    public static void answerWith(final String adJson) {
        ALiYunUploader.instance = new ALiYunUploader() {
            @Override
            public synchronized void submit(NativeAd2 request) {
                request.container.onAdsLoaded(parseAds(AdResponse.parse(adJson)));
            }
        };
    }

    /** An asset of the ad data put into the ad library's download cache, as its downloader would. */
    public static String cached(String url) throws Exception {
        sdk.core.lib.media.base.download.cache.EventTracker cache =
                sdk.core.lib.media.base.download.cache.DownloadManager.getInstance().cacheStrategy;
        java.nio.file.Files.write(new java.io.File(cache.load(url)).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        cache.release(url, true);
        return url;
    }

    public static void answerFromServer() {
        ALiYunUploader.instance = new ALiYunUploader();
    }

    public static String ad(String fields) {
        return "{\"b64#195\":0,\"adList\":[{" + fields + "}]}";
    }

    public static Activity startGame() {
        // each test has a new application: the activity tracker registers with it again
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.utils.AppContextProvider.appContext = null;
        MimoSdk.init(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events of one ad task as "type:code". */
    public static class Events implements AdTask.Callback {
        public final List<String> list = new ArrayList<>();

        @Override
        public synchronized void onAdEvent(AdTask task, int eventType, int errorCode, String message) {
            list.add(eventType + ":" + errorCode);
        }

        public synchronized boolean has(String event) {
            return list.contains(event);
        }

        public synchronized boolean hasResult() {
            for (String e : list) if (e.startsWith(AdTask.EVENT_RESULT + ":")) return true;
            return false;
        }
    }
}
