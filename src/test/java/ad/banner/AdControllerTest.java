/*
 * Launches the game activity with an appid and a mapping of the tpl slot to the template type,
 * opens that slot and checks the outcome the game is told through UnityPlayer messages. Ad data
 * comes from answerWith, and each test ends by restoring the server-backed queue. launch() clears
 * the statics tied to an earlier application before the activity is built.
 */
package ad.banner;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.unity3d.player.UnityPlayer;
import com.zalnerix.eoheck;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ad.TemplateJsBridge;
import app.core.helper.ad.AdDialog;
import app.sdk.aliyun.core.config.ConfigUtils;
import app.template.web.TemplateWebView;

/** A template ad the game opens (adType.ID=template): AdController shows it in its dialog; closing it is the success. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    ActivityController<eoheck> controller;
    eoheck game;

    @Before
    public void launch() {
        // Config is written before setup() runs the activity's lifecycle, so anything read at
        // creation sees it.
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        ConfigUtils.getInstance().setConfig("adType.tpl", "template");
        ad.banner.ActivityHolder.instance = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.utils.AppContextProvider.appContext = null;
        controller = Robolectric.buildActivity(eoheck.class).setup();
        game = controller.get();
        // Clears earlier messages so that gameResult reads only this test's messages.
        UnityPlayer.messages.clear();
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
        ConfigUtils.getInstance().setConfig("appid", "");
        answerFromServer();
    }

    /**
     * Waits for at least two messages, then parses the third element of the last one as JSON and
     * returns one integer field; the tests treat 0 as success.
     */
    private int gameResult() throws Exception {
        waitFor(() -> UnityPlayer.messages.size() >= 2);
        return new JSONObject(UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2])
                .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212));
    }

    @Test
    public void templateAdShownInItsDialogAndClosedIsTheGamesSuccess() throws Exception {
        answerWith(ad("\"id\":91,\"upId\":\"tpl\",\"h5Template\":\"<html><body>ad</body></html>\""));
        game.openAd("tpl");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        // The ad page is the first child of the dialog's container.
        TemplateWebView page = (TemplateWebView) dialog.container.getChildAt(0);
        ((TemplateJsBridge) shadowOf(page.webView).getJavascriptInterface("b64#183")).close();
        // Runs the close work the bridge posted to the main thread before the result is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, gameResult());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void templateAdClickWithoutTheAppOfItsDeeplinkOpensItsLandingPage() throws Exception {
        // No app handles the deeplink's scheme, while actionUrl names the landing page.
        answerWith(ad("\"id\":92,\"upId\":\"tpl\",\"h5Template\":\"<html><body>ad</body></html>\","
                + "\"deeplink\":\"noapp://open\",\"actionUrl\":\"http://127.0.0.1/land\""));
        Intent landing = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/land"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(landing, browser);
        // With activity checking on, starting an intent that nothing resolves throws, so only the
        // landing intent registered above can start.
        shadowOf(game.getApplication()).checkActivities(true);
        game.openAd("tpl");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        TemplateWebView page = (TemplateWebView) ((AdDialog) ShadowDialog.getLatestDialog()).container.getChildAt(0);
        ((TemplateJsBridge) shadowOf(page.webView).getJavascriptInterface("b64#183")).click("");
        ShadowLooper.idleMainLooper();
        // The click falls back from the deeplink to the landing URL.
        assertEquals("http://127.0.0.1/land", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void templateAdWithoutFillIsTheGamesFailureAndTheFormatIsKnown() throws Exception {
        // No answer is injected, so the request gets no fill and the result is non-zero.
        game.openAd("tpl");
        assertNotEquals(0, gameResult());
        // The SDK bridge knows the template type but not splash.
        assertTrue(app.sdk.bridge.SdkBridge.getInstance().isAdTypeExist("template"));
        assertFalse(app.sdk.bridge.SdkBridge.getInstance().isAdTypeExist("splash"));
    }
}
