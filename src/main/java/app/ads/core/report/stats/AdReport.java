/*
 * Reports ad state and keeps daily counters. report writes an initializer's ad unit id, state and
 * placement into the shared static BaseAdInfo.adInfoMap, logs the whole map and passes it to
 * AdTracker under the SdkConfig id. resetIfNewDay compares today's formatted date with the one
 * saved in PrefsStore. When they differ, it logs two stored counts, zeroes two counters and saves
 * the new date. Every key, label and format pattern comes from a decrypt call.
 */
package app.ads.core.report.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.ads.common.base.config.SdkConfig;
import app.lib.SdkHolder.util.common.PrefsStore;
import app.lib.SdkHolder.util.common.Logger2;
import app.ads.common.util.tools.AdTracker;
import app.ads.core.feed.ActivityInitializer;

public class AdReport {
    public static void report(ActivityInitializer initializer) {
        // When the map is null nothing is written, logged or tracked, and otherwise initializer
        // must be non-null. Entries go into the shared map itself, so each call overwrites the
        // same keys and the values remain for other readers of the map.
        HashMap ins = BaseAdInfo.adInfoMap;
        if (ins != null) {

            String adUnitId = initializer.getAdUnitId();
            String adUnitKey = HexDecryptUtils.decrypt(new byte[]{}, 193);
            ins.put(adUnitKey, adUnitId);


            // The state is stored as text, for example "1" after bindInitializer and "0" after
            // release.
            String stateValue = String.valueOf(initializer.getState());
            String state = HexDecryptUtils.decrypt(new byte[]{}, 211);
            ins.put(state, stateValue);


            String placementValue = initializer.getPlacement();
            String placement = Base64DecryptUtils.decrypt(new byte[]{}, 11);
            ins.put(placement, placementValue);

            String logText = String.valueOf(ins);
            logText = HexDecryptUtils.decrypt(new byte[]{}, 52) + logText;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 56), logText);

            AdTracker.track(SdkConfig.getInstance().getId(), HexDecryptUtils.decrypt(new byte[]{}, 40)
                    , ins);

        }

    }

    // Resets the stored counters once the saved date differs from today.
    public static void resetIfNewDay() {
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        String today = sdf.format(new Date());
        // Dates are compared as formatted strings, so the reset runs whenever the stored text
        // differs from today's text, with no calendar arithmetic.
        String last = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 150), "");
        if (!today.equals(last)) {
            StringBuilder sb = new StringBuilder();
            String label = Base64DecryptUtils.decrypt(new byte[]{},
                    201);
            sb.append(label);
            String firstCountKey = HexDecryptUtils.decrypt(new byte[]{},
                    229);
            sb.append(PrefsStore.getInt(firstCountKey, 0));
            String middleLabel = HexDecryptUtils.decrypt(new byte[]{},
                    227);
            sb.append(middleLabel);
            String secondCountKey = Base64DecryptUtils.decrypt(new byte[]{},
                    37);
            sb.append(PrefsStore.getInt(secondCountKey, 0));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},
                            5),
                    sb.toString());
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{},
                    59), 0);
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{},
                    19), 0);

            String now = sdf.format(new Date());
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},
                    227), now);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},
                            94),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            107));
        }
    }
}
