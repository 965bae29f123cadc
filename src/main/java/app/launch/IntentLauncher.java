/*
 * Opens URLs and intents from the stored application context. openUrl sends a URL down one of
 * three routes in order: web-page prefixes open the in-app WebViewActivity, http-style URLs go to
 * one fixed package, and anything else is parsed as an intent URI and handed to startIntent.
 * startIntent picks a single target package among several matching activities before launching,
 * and falls back to the intent as given. GlobalContext.appContext must be set before any launch,
 * and launch failures are logged and reported as false.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentLauncher {


    /**
     * Returns true once either launch attempt succeeds. An intent that already names a package is
     * started unchanged; otherwise a copy is made so pinning a package leaves the caller's intent
     * alone, and the original is tried again if the copy fails.
     */
    public static boolean startIntent(Intent intent) {
        Context applicationContext = GlobalContext.getAppContext();
        if(applicationContext == null || intent == null) {
            AppLog.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{},167), HexDecryptUtils.decrypt(new byte[]{},107));
            return false;
        }

        boolean startIntentResult = false;

        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent newIntent = new Intent(intent);
            // Only intents with a scheme are resolved; a copy without one is started as is.
            if (newIntent.getScheme() != null) {
                PackageManager pm = applicationContext.getPackageManager();
                ResolveInfo defaultProvider = null;
                // GET_RESOLVED_FILTER fills resolveInfo.filter, which the host-matching pass below
                // reads.
                List<ResolveInfo> resolveList = pm.queryIntentActivities(newIntent, PackageManager.GET_RESOLVED_FILTER);
                if (resolveList != null && resolveList.size() == 1) {
                    defaultProvider = resolveList.get(0);
                } else if (resolveList != null && resolveList.size() > 1) {
                    // Sorting by display name makes the fallbacks deterministic: with several
                    // candidates and no preferred match, resolveList.get(0) is the alphabetically
                    // first app.
                    Collections.sort(resolveList, new ResolveInfo.DisplayNameComparator(pm));
                    ResolveInfo serviceProvider = null;
                    // Two constant package names are looked for: the first is kept only as a later
                    // fallback, the second is chosen outright and skips the remaining steps.
                    for (ResolveInfo resolveInfo : resolveList) {
                        if (TextUtils.equals(resolveInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{},183))) {
                            serviceProvider = resolveInfo;
                            continue;
                        }
                        if (TextUtils.equals(resolveInfo.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{},57))) {
                            defaultProvider = resolveInfo;
                        }
                    }
                    if (defaultProvider == null) {
                        // prefer an activity whose filter declares the intent's host
                        for (ResolveInfo resolveInfo : resolveList) {
                            boolean newMatch = false;
                            Uri data = newIntent.getData();
                            // An activity matches when its filter declares an authority whose host
                            // equals the data's host; the first such activity in sorted order
                            // wins.
                            if (data != null && resolveInfo.filter.hasDataAuthority(data)) {
                                for (Iterator<IntentFilter.AuthorityEntry> iter = resolveInfo.filter.authoritiesIterator(); iter != null && iter.hasNext();) {
                                    IntentFilter.AuthorityEntry entry = iter.next();
                                    if (TextUtils.equals(entry.getHost(), data.getHost()))
                                        newMatch = true;
                                }
                            }
                            if (newMatch) {
                                defaultProvider = resolveInfo;
                                break;
                            }
                        }
                        // Last resort: the fallback package seen earlier, or else the first sorted
                        // candidate.
                        if (defaultProvider == null) {
                            if (serviceProvider == null)
                                defaultProvider = resolveList.get(0);
                            else
                                defaultProvider = serviceProvider;
                        }

                    }

                }
                // Pinning the package restricts resolution to the chosen app's activities.
                if (defaultProvider != null) {
                    newIntent.setPackage(defaultProvider.activityInfo.packageName);
                }
            }
            try {
                applicationContext.startActivity(newIntent);
                startIntentResult = true;
            } catch (Exception e) {
                startIntentResult = false;
                AppLog.logError(HexDecryptUtils.decrypt(new byte[]{},54), Base64DecryptUtils.decrypt(new byte[]{},117), e);
            }
        }
        // Reached when the intent already had a package or the pinned copy failed to start; the
        // caller's intent is tried exactly as given.
        if (!startIntentResult) {
            try {
                applicationContext.startActivity(intent);
                startIntentResult = true;
            } catch (Exception e2) {
                AppLog.logError(Base64DecryptUtils.decrypt(new byte[]{},101), HexDecryptUtils.decrypt(new byte[]{},26), e2);
            }
        }
        return startIntentResult;
    }


    /**
     * True only when the URL parses with the constant scheme and its host ends with one of three
     * constant suffixes; because endsWith compares text, subdomains of those suffixes pass too.
     * Parse failures are logged and yield false.
     */
    public static boolean isTrustedUrl(String link) {

        try {
            Uri uri = Uri.parse(link);
            if (TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[]{},201))) {

                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    if (host.endsWith(Base64DecryptUtils.decrypt(new byte[]{},71))) {
                        return true;
                    }
                    if (host.endsWith(Base64DecryptUtils.decrypt(new byte[]{},168))) {
                        return true;
                    }
                    if (host.endsWith(Base64DecryptUtils.decrypt(new byte[]{},203))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(Base64DecryptUtils.decrypt(new byte[]{},246), HexDecryptUtils.decrypt(new byte[]{},101), e);
        }
        return false;
    }

    /**
     * The URL, forceOpenInMainProcess and entranceType reach the web view only as Bundle extras;
     * the other two routes ignore the two flags.
     */
    public static boolean openUrl(final String url, final boolean forceOpenInMainProcess,
                             final int entranceType) {

        if (GlobalContext.appContext == null) {
            AppLog.logErrorMessage(Base64DecryptUtils.decrypt(new byte[]{},122), Base64DecryptUtils.decrypt(new byte[]{},10));
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            AppLog.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{},178), HexDecryptUtils.decrypt(new byte[]{},254));
            return false;
        }

        try {
            AppLog.logObjects(HexDecryptUtils.decrypt(new byte[]{},210), HexDecryptUtils.decrypt(new byte[]{},182), url, Base64DecryptUtils.decrypt(new byte[]{},163), forceOpenInMainProcess + HexDecryptUtils.decrypt(new byte[]{},132) + entranceType);
            // Tested before isHttpUrl, so a URL matching both prefix sets opens in the web view.
            boolean isWebPage = !TextUtils.isEmpty(url) && (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},229))
                    || url.startsWith(HexDecryptUtils.decrypt(new byte[]{},215)));
            if (isWebPage) {
                AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{},73), Base64DecryptUtils.decrypt(new byte[]{},184));
                try {
                    Context context = GlobalContext.getAppContext();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The context here is the application context, not an activity, so Android
                    // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[]{},172), url);
                    bundle.putBoolean(HexDecryptUtils.decrypt(new byte[]{},30), forceOpenInMainProcess);
                    bundle.putInt(Base64DecryptUtils.decrypt(new byte[]{},79), entranceType);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    AppLog.logError(Base64DecryptUtils.decrypt(new byte[]{},168), Base64DecryptUtils.decrypt(new byte[]{},127), e);
                    return false;
                }

            }
            if (isHttpUrl(url)) {
                AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{},66), Base64DecryptUtils.decrypt(new byte[]{},27));
                Context context = GlobalContext.getAppContext();
                if (TextUtils.isEmpty(url) || !isHttpUrl(url)) {
                    return false;
                }
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    // The URL is sent to one fixed package, launched as a separate task kept out
                    // of the recents list.
                    intent.setPackage(HexDecryptUtils.decrypt(new byte[]{},188));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    AppLog.logError(Base64DecryptUtils.decrypt(new byte[]{114, 99, 121, 43, 49, 98, 68, 69, 107, 101, 87, 77, 52, 74, 77, 61, 10},224), Base64DecryptUtils.decrypt(new byte[]{},221), e);
                }
                return false;
            }
            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{},163), HexDecryptUtils.decrypt(new byte[]{},39));
            Intent intent = null;
            if(!TextUtils.isEmpty(url)) {
                try {
                    // A failed parse leaves intent null, so the method falls through to return
                    // false.
                    intent = Intent.parseUri(url, 0);
                } catch (Exception e) {
                    AppLog.logError(HexDecryptUtils.decrypt(new byte[]{},153), Base64DecryptUtils.decrypt(new byte[]{},111), e);
                }
            }
            if (intent != null) {
                // Adding CATEGORY_BROWSABLE and clearing component and selector means the parsed
                // URI can only reach activities that accept browsable links through ordinary
                // matching, not a class it names explicitly.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(intent);
            }
        } catch (Exception e) {
            AppLog.logError(HexDecryptUtils.decrypt(new byte[]{},182), HexDecryptUtils.decrypt(new byte[]{},240), e);
        }
        return false;
    }

    /**
     * Prefix test against two constants; url must be non-null, which openUrl ensures by rejecting
     * empty URLs first.
     */
    public static boolean isHttpUrl(String url) {
        return url.startsWith(HexDecryptUtils.decrypt(new byte[]{},138))
                || url.startsWith(HexDecryptUtils.decrypt(new byte[]{},17));
    }

}
