/*
 * Checks that an event tracked right after OneTrackManager is initialised is not uploaded while
 * the tracking config is still invalid. A local HTTP server on a free loopback port counts every
 * request, and the onetrack.server property points the SDK at it. After half a second,
 * TrackSettings.isConfigValid is still false and the server has seen no request.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.config.TrackSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {
    /** An event from the start is tracked; its upload waits for the server ids (key exchange), so nothing is posted yet. */
    @Test
    public void trackedEventWaitsForServerIds() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The property is set before init, so any request the tracker made would reach the
        // counting server.
        System.setProperty("onetrack.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            OneTrackManager.getInstance().init(RuntimeEnvironment.getApplication());
            HashMap<String, Object> params = new HashMap<>();
            params.put("level", 3);
            OneTrackManager.getInstance().track("game_start", params);
            // Half a second of wall time gives background work a chance to send; a count of zero
            // then means nothing was posted in that window.
            Thread.sleep(500);
            assertFalse(TrackSettings.isConfigValid());
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
