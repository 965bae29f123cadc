/*
 * Serves a 12 by 8 PNG from a local HTTP server and loads it twice through the image loader. The
 * server's hit counter shows that the second load is answered without a new request. load() turns
 * the listener callbacks into a blocking call by polling while idling the main looper.
 */
package app.core.common.image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** An image downloaded once is handed to the listener, saved, and served from the saved file afterwards. */
    @Test
    public void imageIsDownloadedOnceThenServedFromTheSavedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Encodes a real bitmap as PNG so the loader gets bytes it can decode; the width of 12 is
        // checked later.
        Bitmap source = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 makes the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
        try {
            Bitmap first = load(context, url);
            assertNotNull(first);
            assertEquals(12, first.getWidth());
            assertNotNull(load(context, url));
            // Two successful loads but only one request: the second bitmap did not come from the
            // server.
            assertEquals(1, requests.get());
        } finally {
            // Stopped in finally so the server is released even when an assertion fails.
            server.stop(0);
        }
    }

    private static Bitmap load(Context context, String url) throws InterruptedException {
        // One-element arrays let the anonymous listener write results, since it can only capture
        // effectively final locals.
        final Bitmap[] result = {null};
        final String[] failure = {null};
        EmptyMarker.getHolder().load(context, url, new EmptyMarker.ResponseListener() {
            @Override
            public void onBitmap(String uri, Bitmap bitmap) {
                result[0] = bitmap;
            }

            @Override
            public void onFailure(String uri, String message) {
                failure[0] = message;
            }
        });
        // Polls up to 500 × 10 ms. Idling the main looper each round runs any callback the loader
        // posted to the main thread.
        for (int i = 0; i < 500 && result[0] == null && failure[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failure message fails the test here. A timeout instead returns null, which the
        // caller's assertNotNull catches.
        assertEquals(null, failure[0]);
        return result[0];
    }
}
