/*
 * Drives the bfdder activity under Robolectric and checks what it shows and what result it sets.
 * Each test builds the activity through open, with an intent that carries a page URL and an
 * optional flag. It then reaches the activity's WebView, its JavaScript bridge, its WebViewClient,
 * its WebChromeClient and its download listener through shadows. Extra keys and expected texts are
 * produced at run time by the string decryption helpers, so the test uses the same values the
 * activity reads.
 */
package com.garralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BfdderTest {

    /**
     * A loopback address is enough because the shadow WebView only records the URL it was asked to
     * load.
     */
    private static final String URL = "https://127.0.0.1/page.html";

    /**
     * A null url or a false gamenotes leaves that extra out entirely, which is how each test
     * chooses the activity's branch. setup() runs create, start and resume, so the views exist
     * once it returns.
     */
    private static bfdder open(String url, boolean gamenotes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), bfdder.class);
        if (url != null) {
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 26), url);
        }
        if (gamenotes) {
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 57), "1");
        }
        return Robolectric.buildActivity(bfdder.class, intent).setup().get();
    }

    @Test
    public void withoutUrlToastsAndFinishes() {
        bfdder activity = open(null, false);
        // Without a URL the activity shows a toast and then finishes.
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 218), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsThePageAndTheBridgeSetsResults() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l8v).getVisibility());

        // The bridge is fetched by the name it was registered under and then called directly, as
        // page script would call it.
        bfdder.JsBridge bridge = (bfdder.JsBridge) shadowOf(webView)
                .getJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 221));
        bridge.giveReward("{\"order\":1}");
        // giveReward sets result code 2 and passes its argument back unchanged in the result
        // intent. jumpTo then replaces the result with code 3, and the later click on l8v sets 2
        // again. Each assertion therefore sees only the most recent setResult.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("{\"order\":1}", shadowOf(activity).getResultIntent()
                .getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 96)));
        bridge.jumpTo(URL);
        assertEquals(3, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.l8v).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gamenotesDropsTheRewardButton() {
        bfdder activity = open(URL, true);
        // With the flag set, l8v is absent from the view tree altogether rather than merely
        // hidden.
        assertNull(activity.findViewById(R.id.l8v));
    }

    @Test
    public void errorPageRetriesTheUrl() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        // An error reported for the URL that was loaded shows the xsu overlay.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "down", URL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xsu).getVisibility());

        // The retry button hides the overlay, loads the same URL again and resets getErrorState to
        // 0.
        activity.findViewById(R.id.uci).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.xsu).getVisibility());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, activity.getErrorState());
    }

    @Test
    public void aFailedImageOfThePageLeavesThePageShown() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        // This is a subresource request, because isForMainFrame returns false.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL + ".png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // An error on a subresource leaves the overlay hidden and the error state at 0, so the
        // page stays on screen.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        assertEquals(View.GONE, activity.findViewById(R.id.xsu).getVisibility());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, activity.getErrorState());
    }

    @Test
    public void confirmedDownloadIsEnqueued() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        shadowOf(webView).getDownloadListener().onDownloadStart(URL + ".apk", "ua", "", "application/octet-stream", 10);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A download first asks for confirmation in a dialog. After the positive click, idling the
        // main looper runs any posted work before the DownloadManager shadow is checked for
        // exactly one request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void aDownloadDialogClosedWithTheBackKeyLetsTheNextDownloadAsk() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        shadowOf(webView).getDownloadListener().onDownloadStart(URL + ".apk", "ua", "", "application/octet-stream", 10);
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Leaving the dialog with the back key must not block later prompts: the second download
        // start has to build a different dialog instance.
        first.onBackPressed();
        ShadowLooper.idleMainLooper();
        shadowOf(webView).getDownloadListener().onDownloadStart(URL + ".apk", "ua", "", "application/octet-stream", 10);
        assertNotSame(first, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void fileChooserHandsBackThePickedFile() {
        bfdder activity = open(URL, false);
        WebView webView = activity.findViewById(R.id.xb);
        List<Uri[]> picked = new ArrayList<>();
        // picked::add serves as the ValueCallback, collecting whatever the activity hands back.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri file = Uri.parse("content://files/1");
        // receiveResult routes the picked Uri through onActivityResult into the callback. The
        // activity then drops its reference, so a later chooser cannot reuse a callback that was
        // already answered.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get(0)[0]);
        assertNull(activity.filePathCallback);
    }
}
