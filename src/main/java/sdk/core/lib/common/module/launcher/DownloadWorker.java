/*
 * Opens an ad target. It parses the URL into an intent, limits it to browsable activities with no
 * explicit component, and clears its URI grant flags. If the given package is installed, it aims
 * the intent at that package or uses the package's launch intent. launchIntent first tries a copy
 * routed to the best-matching app and falls back to the intent as built.
 */
package sdk.core.lib.common.module.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import app.ads.core.common.base.util.device.DeviceUtils;

public class DownloadWorker implements EmptyMarker {

    @Override
    public boolean launch(Context context, String url, String downloadAppPkgName) {
        // The intent stays null if the URL is empty or fails to parse. That leaves only the
        // installed-package path.
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector keeps a parsed intent: URI from naming a
                // specific activity, so resolution goes by action, data and categories only.
                intent.setComponent(null);
                intent.setSelector(null);
                // The URI grant flags are masked off so the launched app gets no read or write
                // access to content URIs through this intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 167), e);
            }
        }

        if (!TextUtils.isEmpty(downloadAppPkgName)
                && DeviceUtils.isPackageInstalled(context, downloadAppPkgName)) {
            if (null == intent) {
                // getLaunchIntentForPackage can return null for a package with no launcher
                // activity. In that case launch returns false.
                intent = context.getPackageManager().getLaunchIntentForPackage(downloadAppPkgName);
            } else {
                intent.setPackage(downloadAppPkgName);
            }
        }
        if (null != intent) {
            // NEW_TASK is needed when context is not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchIntent(context, intent);
        } else {
            return false;
        }
    }

    /**
     * Any exception from startActivity, such as no matching activity, is turned into false.
     */
    public final boolean startActivitySafely(Intent intent, Context mContext) {
        try {
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean launchIntent(Context mContext, Intent intent) {
        if (mContext == null || intent == null) {
            AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 102));
            return false;
        }
        // try the best matching activity first
        boolean open = false;
        // Routing runs only when no package is set yet, so a package chosen in launch is kept. It
        // works on a copy so the unchanged intent is still there for the retry.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent optimal = new Intent(intent);
            ALiYunUploader.adInfo(optimal, mContext);
            open = startActivitySafely(optimal, mContext);
        }

        // Runs when routing was skipped or the routed copy could not be started.
        if (!open) { // from optimal probe failed
            open = startActivitySafely(intent, mContext);
        }
        return open;
    }
}
