/*
 * Opens in-app web pages through a shared ActivityHolder instance. openWebView starts an
 * explicitly named activity and passes title, url and extra as String extras. openUrl and
 * openUrlWithName post a Runnable that packs the url and extra into a Parcelable link object and
 * starts WebViewActivity2.
 */
package app.sdk.core.web.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.webview.WebViewActivity2;

import app.sdk.core.dialog.util.Logger2;
import app.sdk.core.dialog.util.UiThread;

public class ActivityHolder extends app.dialog.base.EmptyMarker {

    public static ActivityHolder getInstance() {
        return (ActivityHolder) app.dialog.base.EmptyMarker.getInstance(ActivityHolder.class);
    }


    public void openWebView(final Context context, String title, String url, final String extra){
        // Only an Activity context starts the page; any other context just logs the title, since
        // starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK can
        // throw on Android.
        if(context instanceof Activity) {
            // the in-app browser is com.garralix.bfdder (its three String extras)
            final Intent intent = new Intent().setClassName(context, "com.garralix.bfdder");
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{   }, 154), title);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{   }, 15), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{   }, 4), extra);
            context.startActivity(intent);
        }else{
            final String message = HexDecryptUtils.decrypt(new byte[]{   }, 229)+title;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{   }, 92), message);
        }
    }

    public void openUrl(Context context, String url) {
        openUrlWithName(context, url, null);
    }

    public void openUrlWithName(final Context context, String url, final String extra) {
        // Copied into a final local because the anonymous Runnable can only capture final
        // variables.
        final String linkUrl = url;
        UiThread.post(new Runnable() {
            @Override
            public void run() {

                Intent intent2Web = new Intent(context, WebViewActivity2.class);
                // This is the Parcelable link class from this package, not the base class of the
                // same name that ActivityHolder extends.
                EmptyMarker link = new EmptyMarker();
                link.linkUrl = linkUrl;
                link.extra = extra;
                intent2Web.putExtra(HexDecryptUtils.decrypt(new byte[]{   }, 205), link);
                context.startActivity(intent2Web);
            }
        });
    }

}
