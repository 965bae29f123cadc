/*
 * Writes a canned GDT response file and points gdt.ad.response at it, then sets the appid before
 * building eoheck. The response holds two app ads for reward1, one for an installed package and
 * one for a package that is not installed. tearDown clears the property and the appid.
 */
package ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.report.ReportManager;
import com.unity3d.player.UnityPlayer;
import com.zalnerix.eoheck;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.banner.AdFormatTestSupport;
import app.sdk.aliyun.core.config.ConfigUtils;

/** The game's reward ad with no fill from the MiMo library: the mediation's next network, GDT, serves it. */
@RunWith(RobolectricTestRunner.class)
public class GdtRewardFromStartTest {
    @After
    public void tearDown() {
        System.clearProperty("gdt.ad.response");
        ConfigUtils.getInstance().setConfig("appid", "");
    }

    /**
     * Builds one app ad with the field keys exactly as they stand. Only the id and the package
     * under b64#21 differ between the two ads.
     */
    private static JSONObject appAd(String id, String pkg) throws Exception {
        return new JSONObject().put("ad_id", id).put("action", "open").put("hex#61", 1000)
                .put("b64#21", new JSONObject().put("hex#249", pkg)).put("b64#156", 1);
    }

    @Test
    public void gdtAdParsedFilteredAndShownIsTheGamesSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers com.example.installed with the shadow package manager, so the install filter
        // finds it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        JSONObject response = new JSONObject().put("hex#229", 0).put("hex#218", new JSONObject().put("reward1",
                new JSONObject().put("hex#248", 0).put("hex#106", new JSONArray()
                        .put(appAd("a", "com.example.installed")).put(appAd("b", "com.example.absent")))));
        File file = new File(app.getFilesDir(), "gdt.json");
        Files.write(file.toPath(), response.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gdt.ad.response", file.getPath());
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        eoheck activity = Robolectric.buildActivity(eoheck.class).setup().get();
        // Drops messages and reports from startup, so only those caused by the ad request are
        // checked.
        UnityPlayer.messages.clear();
        ReportManager.clear();

        activity.openAd("reward1");

        AdFormatTestSupport.waitFor(() -> UnityPlayer.messages.size() >= 2);
        // Reads the last message, since the count is only required to reach two.
        JSONObject result = new JSONObject(UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2]);
        assertEquals(0, result.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
        // the installed app's ad was dropped by the plug-in's install filter, and reported
        boolean dropped = false;
        for (ReportManager.Report report : ReportManager.reported()) {
            // Passes only if some report has code 100202.
            dropped |= report.code == 100202;
        }
        assertTrue(dropped);
    }
}
