/*
 * Tests the ad plug-in helpers against a GDT host started from local files. host writes the
 * settings and an ad response under the app's files directory, points system properties at both,
 * initialises GDTAdSdk and empties ReportManager. The tests cover response parsing and filtering
 * by install state, response error codes, the validation chain, the bid-win ping against a local
 * HttpServer, RateLimiter refill and age-based cache trimming.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.util.Pair;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.title.TitleAdItem;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.sun.net.httpserver.HttpServer;

import ui.dispatch.AdUiDispatcher;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the host with these settings and, when given, this ad response (the hidden keys are the tokens). */
    private String host(String settings, JSONArray ads) throws Exception {
        File dir = app.getFilesDir();
        System.setProperty("gdt.settings", write(new File(dir, "settings.json"), settings));
        // The response nests pos1's entry, with its own 0 value and the ads array, inside the map
        // under the second key, next to a top-level value of 0.
        JSONObject response = new JSONObject().put("hex#229", 0)
                .put("hex#218", new JSONObject().put("pos1", new JSONObject().put("hex#248", 0).put("hex#106", ads)));
        System.setProperty("gdt.ad.response", write(new File(dir, "response.json"), response.toString()));
        GDTAdSdk.init(app, "app1");
        ReportManager.clear();
        // The JSON is returned so a test can serve the same body over HTTP.
        return response.toString();
    }

    private static String write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * An ad naming a target package, together with an install-action number, is what the
     * install-state filter judges.
     */
    private static JSONObject appAd(String id, String pkg, int installAction) throws Exception {
        return new JSONObject().put("ad_id", id).put("action", "open").put("hex#61", 1000)
                .put("b64#21", new JSONObject().put("hex#249", pkg)).put("b64#156", installAction);
    }

    @Test
    public void loadParsesTheResponseAndDropsAdsByInstallState() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // a (installed package, action 1) and c (absent package, action 2) are dropped. b (absent
        // package, action 1) and d, which has no package entry, are kept. Each drop reports code
        // 100202, which makes the count of 2.
        host("{}", new JSONArray().put(appAd("a", "com.example.installed", 1))
                .put(appAd("b", "com.example.absent", 1)).put(appAd("c", "com.example.absent", 2))
                .put(new JSONObject().put("ad_id", "d").put("action", "open")));

        List<AdItem> ads = GDTAdSdk.loadAd("pos1", AdType.REWARDVIDEOAD);

        assertEquals(2, ads.size());
        assertEquals("b", ads.get(0).getAdId());
        assertEquals("d", ads.get(1).getAdId());
        int removed = 0;
        for (ReportManager.Report report : ReportManager.reported()) {
            removed += report.code == 100202 ? 1 : 0;
        }
        assertEquals(2, removed);
        // pos2 has no entry in the response, so the load returns an empty list.
        assertTrue(GDTAdSdk.loadAd("pos2", AdType.REWARDVIDEOAD).isEmpty());
        // load params without an ad type, every ad filtered out: the all-filtered report still goes
        ReportManager.clear();
        assertTrue(AdPluginUtil.filterAds(new JSONArray().put(appAd("e", "com.example.installed", 1)),
                new AdLoadParams("t", null), "pos1").isEmpty());
        // The last report, 100222, marks every ad as filtered out.
        assertEquals(100222, ReportManager.reported().get(ReportManager.reported().size() - 1).code);
    }

    @Test
    public void responseErrorsGiveTheirCodes() throws Exception {
        AdReportData rd = new AdReportData();
        // A top-level value of 7 gives no array and code 2001. A position map without p gives
        // 2003. An empty ads array for p gives 2005.
        Pair<JSONArray, Pair<Integer, Integer>> top = AdPluginUtil.parseAdObjects(new JSONObject().put("hex#229", 7), "p", rd, false);
        Pair<JSONArray, Pair<Integer, Integer>> noPos = AdPluginUtil.parseAdObjects(
                new JSONObject().put("hex#218", new JSONObject()), "p", rd, false);
        Pair<JSONArray, Pair<Integer, Integer>> empty = AdPluginUtil.parseAdObjects(new JSONObject().put("hex#218",
                new JSONObject().put("p", new JSONObject().put("hex#106", new JSONArray()))), "p", rd, false);
        assertNull(top.first);
        assertEquals(2001, (int) top.second.second);
        assertEquals(2003, (int) noPos.second.second);
        assertEquals(2005, (int) empty.second.second);
    }

    @Test
    public void validationChainRejectsEachFault() throws Exception {
        // With sdk_version_code 3, the ad with a 0/0 range passes. A minimum of 5 fails and a
        // maximum of 2 fails, as do the token action, a null action and an item with no AdInfo.
        host("{\"hex#225\":1,\"hex#216\":1,\"sdk_version_code\":3}", new JSONArray());
        assertFalse(AdValidator.passesAll(new AdItem("t", "pos1", AdType.SPLASH, new JSONObject())));
        assertTrue(AdValidator.passesAll(ad(0, 0, "open")));
        assertFalse(AdValidator.passesAll(ad(5, 0, "open")));
        assertFalse(AdValidator.passesAll(ad(0, 2, "open")));
        assertFalse(AdValidator.passesAll(ad(0, 0, "b64#211")));
        assertFalse(AdValidator.passesAll(ad(0, 0, null)));

        AdInfo info = new AdInfo();
        info.titleCheckEnabled = true;
        info.action = "open";
        // A title ad that has only a title and direct set passes. Adding a desc to the same JSON
        // makes it fail.
        TitleAdItem title = new TitleAdItem("t", "pos1", AdType.SPLASH, new JSONObject().put("type", 30)
                .put("title", new JSONObject().put("title", "T").put("direct", true)), null);
        title.setAdInfo(info);
        assertTrue(AdValidator.passesAll(title));
        title.getJson().getJSONObject("title").put("desc", "more");
        assertFalse(AdValidator.passesAll(title));
    }

    private static AdItem ad(int minSdk, int maxSdk, String action) {
        AdItem item = new AdItem("t", "pos1", AdType.SPLASH, new JSONObject());
        AdInfo info = new AdInfo();
        info.minSdkVersion = minSdk;
        info.maxSdkVersion = maxSdk;
        info.action = action;
        item.setAdInfo(info);
        return item;
    }

    @Test
    public void bidWinPingsTheAdsResultUrlOnce() throws Exception {
        final List<String> hits = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] response = new String[1];
        server.createContext("/ad", exchange -> {
            // Everything from ext onward is cut off so the first hit can be checked by its prefix.
            hits.add(exchange.getRequestURI().getQuery().replaceAll("&ext=.*", ""));
            byte[] body = response[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/win", exchange -> {
            hits.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Both placeholders in the win URL are filled in before the ping; the exact query
            // expected is asserted at the end.
            String url = base + "/win?price=hex#216&id=b64#25";
            response[0] = host("{\"hex#127\":1}", new JSONArray().put(new JSONObject().put("ad_id", "w").put("action", "open")
                    .put("ecpm", 7).put("bid_result_url", url)));
            // host has already written the response file; switching the property to /ad makes the
            // ad load go to the local server, which serves the same body.
            System.setProperty("gdt.ad.response", base + "/ad");
            BaseRewardAd reward = new BaseRewardAd(app, "pos1");
            AdUiDispatcher.loadRewardAd(reward);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            reward.sendWinNotification(300);
            // The win is sent twice, but only one ping is expected: the two hits are the ad
            // request and a single win.
            reward.sendWinNotification(300);
            for (int i = 0; i < 50 && hits.size() < 2; i++) {
                Thread.sleep(100);
            }
            // The extra wait gives a late duplicate ping time to arrive before the count is
            // checked.
            Thread.sleep(300);
            assertEquals(2, hits.size());
            assertTrue(hits.get(0).startsWith("pos=pos1&flags="));
            assertEquals("price=MzAw&id=Nw==", hits.get(1));
        } finally {
            // stop(0) releases the port immediately.
            server.stop(0);
        }
    }

    @Test
    public void rateLimiterRefillsFromFractionalSteps() {
        // With 2, the first three calls fail and the fourth succeeds. After 20 s of looper time
        // one more call succeeds, and after a further 20 s none does.
        RateLimiter limiter = new RateLimiter(2);
        assertFalse(limiter.tryConsume());
        assertFalse(limiter.tryConsume());
        assertFalse(limiter.tryConsume());
        assertTrue(limiter.tryConsume());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertTrue(limiter.tryConsume());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertFalse(limiter.tryConsume());
    }

    @Test
    public void cacheTrimDeletesTheOldestFirst() throws Exception {
        // Three 400 KiB files, aged 10 days, 5 days and 0 days, go into the cache. After cleaning,
        // only the 10-day file is gone.
        host("{\"b64#234\":1}", new JSONArray());
        File dir = FileCacheUtil.getCacheDir();
        long now = System.currentTimeMillis();
        File oldest = file(dir, "a", now - TimeUnit.DAYS.toMillis(10));
        File older = file(dir, "b", now - TimeUnit.DAYS.toMillis(5));
        File newest = file(dir, "c", now);
        new CacheCleaner().cleanCache();
        assertFalse(oldest.exists());
        assertTrue(older.exists());
        assertTrue(newest.exists());
    }

    private static File file(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        // Each file holds 409,600 zero bytes, so together the three add up to 1,228,800 bytes.
        Files.write(file.toPath(), new byte[400 * 1024]);
        file.setLastModified(modified);
        return file;
    }
}
