/*
 * Helpers that choose which installed app should handle an intent. resolveActivity asks
 * PackageManager for every matching activity. It sorts them by display name, then picks, in order:
 * a package named in the code as preferred, the first match whose filter matches the data host, a
 * package named as the fallback, and finally the first entry. adInfo pins the intent to the chosen
 * package.
 */
package sdk.core.lib.common.module.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ALiYunUploader {

    /**
     * Returns true only if the intent has a data URI and the filter both accepts that authority
     * and lists an authority whose host is exactly the URI's host.
     */
    public static boolean matchesData(Intent intent, ResolveInfo info) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        } else if (info.filter.hasDataAuthority(data)) {
            // The iterator can be null for a filter with no authorities, so it is checked before
            // hasNext.
            Iterator iterator = info.filter.authoritiesIterator();
            while (iterator != null && iterator.hasNext()) {
                IntentFilter.AuthorityEntry authorityEntry = (IntentFilter.AuthorityEntry) iterator.next();
                if (TextUtils.equals(authorityEntry.getHost(), data.getHost())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static ResolveInfo resolveActivity(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // GET_RESOLVED_FILTER fills in ResolveInfo.filter, which matchesData reads.
        List mResolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (mResolveInfos == null) {
            return null;
        } else if (mResolveInfos.size() == 1) {
            return (ResolveInfo) mResolveInfos.get(0);
        } else if (mResolveInfos.size() > 1) {
            // Sorting by display name makes the later "first match" and get(0) picks stable across
            // calls.
            Collections.sort(mResolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));
            ResolveInfo preferred = null;
            ResolveInfo fallback = null;
            Iterator iterator = mResolveInfos.iterator();

            // One pass records the preferred and fallback packages. If either package appears more
            // than once, the last one in sorted order wins.
            while (iterator.hasNext()) {
                ResolveInfo resolve = (ResolveInfo) iterator.next();

                if (TextUtils.equals(resolve.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 45))) {
                    fallback = resolve;
                } else if (TextUtils.equals(resolve.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 193))) {
                    preferred = resolve;
                }
            }
            if (preferred != null) {
                return preferred;
            }
            // The second pass runs only when no preferred package was found. A host-specific
            // filter here beats the fallback package.
            iterator = mResolveInfos.iterator();

            while (iterator.hasNext()) {
                ResolveInfo resolve = (ResolveInfo) iterator.next();

                if (matchesData(intent, resolve)) {
                    return resolve;
                }
            }
            if (fallback != null) {
                return fallback;
            }
            // If no rule matches, the first entry alphabetically is used.
            return (ResolveInfo) mResolveInfos.get(0);
        } else {
            return null;
        }
    }


    public static void adInfo(Intent intent, Context mContext) {
        // Intents without a scheme are left unchanged.
        if (intent == null || intent.getScheme() == null) return;
        ResolveInfo optimal = resolveActivity(intent, mContext);
        if (optimal == null) return;
        // Only the package is set, so the system still picks the activity within it.
        intent.setPackage(optimal.activityInfo.packageName);
    }

}
