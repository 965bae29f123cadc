/*
 * Runs an ad item through an ordered chain of checks and accepts it only if every check passes;
 * passesAll stops at the first rejection. The chain is fixed in the static initialiser as
 * non-empty ad info, SDK version range, title rules and action rules. Each of the last three reads
 * a per-position switch and returns true at once when that switch is 0. They call getAdInfo
 * without a null test and rely on NonEmptyCheck running before them.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.action.ActionReporter;
import com.qq.e.comm.plugin.action.ActionResolver;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.title.TitleAdItem;

import java.util.ArrayList;
import java.util.List;

public class AdValidator {
    public static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 135);
    public static final List<Check> checks = new ArrayList<>();

    static {
        checks.add(new NonEmptyCheck());
        checks.add(new RangeCheck());
        checks.add(new TitleCheck());
        checks.add(new ActionCheck());
    }

    public static String getTag() {
        return tag;
    }

    public static boolean passesAll(AdItem ad) {
        for (Check check : checks) {
            if (!check.accepts(ad)) {
                return false;
            }
        }
        return true;
    }

    public interface Check {
        boolean accepts(AdItem ad);
    }

    public static class NonEmptyCheck implements Check {
        @Override
        public boolean accepts(AdItem ad) {
            return ad.getAdInfo() != null;
        }
    }

    public static class RangeCheck implements Check {
        @Override
        public boolean accepts(AdItem ad) {
            // This switch defaults to 0, so the range check is skipped unless configured.
            if (SdkContext.getInstance().getSettings().getIntForPos(HexDecryptUtils.decrypt(new byte[]{}, 225), ad.getPosId(), 0) == 0) {
                return true;
            }

            AdInfo adInfo = ad.getAdInfo();
            int sdkMax = adInfo.getMaxSdkVersion();
            int sdkMin = adInfo.getMinSdkVersion();
            int sdkVersion = SdkContext.getInstance().getSdkInfo().getVersionCode();

            // A max of 0 or less means no upper bound; for example min 100 and max 0 accept any
            // version from 100 upward.
            if (sdkVersion < sdkMin) {
                return false;
            } else if (sdkMax > 0 && sdkVersion > sdkMax) {
                return false;
            }
            return true;
        }
    }

    public static class TitleCheck implements Check {
        @Override
        public boolean accepts(AdItem ad) {
            // This switch defaults to 0, so the title check is skipped unless configured.
            if (SdkContext.getInstance().getSettings().getIntForPos(HexDecryptUtils.decrypt(new byte[]{}, 216), ad.getPosId(), 0) == 0) {
                return true;
            }

            // Only TitleAdItem instances with title checking enabled are inspected; every other
            // item passes.
            if (ad.getAdInfo().isTitleCheckEnabled() && (ad instanceof TitleAdItem)) {
                TitleAdItem titleAd = (TitleAdItem) ad;
                String title = titleAd.getTitle();
                if (TextUtils.isEmpty(title)) {
                    return false;
                }
                String desc = titleAd.getDesc();
                int type = titleAd.getType();
                boolean willRedirect = !titleAd.isDirect();
                boolean targetAd = com.qq.ads.comm.plugin.util.AdPluginUtil.isTargetAd(titleAd.getData());
                int foldImage = 0;
                // Null data leaves foldImage at 0.
                if (titleAd.getData() != null) {
                    if (titleAd.getData().isFoldImage()) {
                        foldImage = 1;
                    }
                }

                GDTLogger.d(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 205) + title
                        + HexDecryptUtils.decrypt(new byte[]{}, 127) + type
                        + HexDecryptUtils.decrypt(new byte[]{}, 145) + desc
                        + Base64DecryptUtils.decrypt(new byte[]{}, 91) + willRedirect
                        + HexDecryptUtils.decrypt(new byte[]{}, 190) + targetAd
                );

                // only types 30 and 1000 with an empty description and no redirect, target or fold image pass
                if ((type != 30 && type != 1000)
                        || !TextUtils.isEmpty(desc) || willRedirect
                        || targetAd || foldImage != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static class ActionCheck implements Check {
        @Override
        public boolean accepts(AdItem ad) {
            // This switch defaults to 1, so the action check runs unless the position switch is
            // explicitly 0.
            if (SdkContext.getInstance().getSettings().getIntForPos(HexDecryptUtils.decrypt(new byte[]{}, 100), ad.getPosId(), 1) == 0) {
                return true;
            }

            final AdInfo adInfo = ad.getAdInfo();
            String action = adInfo.getAction();
            boolean validAction = true;
            // A non-empty action fails only when it equals one fixed string.
            if (!TextUtils.isEmpty(action)) {
                validAction = !Base64DecryptUtils.decrypt(new byte[]{}, 211).equals(action);
            } else {
                // With no action, event 0 is reported and the resolver is tried; an ad that cannot
                // be resolved also reports event 1 and fails.
                AdType type = ad.getAdType();
                boolean resolvable = false;
                ActionReporter.report(0, type, adInfo);
                if (ActionResolver.getInstance().resolve(adInfo) != null) {
                    resolvable = true;
                }
                validAction = resolvable;
                if (!resolvable) {
                    ActionReporter.report(1, ad.getAdType(), adInfo);
                }
            }

            return validAction;
        }
    }
}
