/*
 * Builds an integer bit mask of ad capability flags by OR-ing fixed bits with bits that depend on
 * SDK settings, network type, user extra data and ad type. buildFlagsForPosition supplies the
 * position-level base mask, which buildFlags and buildFlagsWithQuality both extend. The configured
 * special ad types are parsed from settings once and kept in a shared static set, which is reused
 * on every later call while the field stays set.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.base.PluginAdConfig;
import com.qq.e.comm.plugin.browser.BrowserUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Utils;
import com.qq.e.comm.plugin.splash.SplashUtils;

import java.util.HashSet;

public class AdFlagUtils {

    public static HashSet<Integer> adTypes;

    public static int buildFlags(PluginAdConfig serviceConfig) {
        int adFlags = buildFlagsForPosition(serviceConfig.getPosId());
        // posAllow sets bit 0x1 whatever the network is, but only while the outer setting is on;
        // that setting defaults to 1, so it is on unless configured otherwise.
        boolean posAllow = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 248), 0) == 1;
        if (SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 45), 1) == 1) {
            if (posAllow) {
                adFlags |= 0x1;
            } else {
                // Without posAllow, bit 0x1 is set only when the reported network type equals one
                // fixed value.
                String network = SdkContext.getInstance().getDeviceInfo().getNetworkType();
                if (Base64DecryptUtils.decrypt(new byte[]{}, 8).equals(network)) {
                    adFlags |= 0x1;
                }
            }
        }
        if (serviceConfig.isAsyncClickEnabled()) {
            adFlags |= 0x2;
        }
        if (isSpecialAdType(serviceConfig.getAdType())) {
            adFlags |= 0x40;
        }
        // Bit 0x800 needs both a splash config and a true result from hasExtraFlag.
        if (SplashUtils.isSplash(serviceConfig) && hasExtraFlag()) {
            adFlags |= 0x800;
        }

        return adFlags;
    }

    /**
     * Position-only variant: here 0x40 is always set, whereas buildFlags sets it only for special
     * ad types, and bit 0x1 depends solely on network type.
     */
    public static int buildFlagsWithQuality(String posId) {
        int adFlags = buildFlagsForPosition(posId);
        String network = SdkContext.getInstance().getDeviceInfo().getNetworkType();
        if (HexDecryptUtils.decrypt(new byte[]{}, 132).equals(network)) {
            adFlags |= 0x1;
        }
        adFlags |= 0x40;
        if (hasExtraFlag()) {
            adFlags |= 0x800;
        }
        return adFlags;
    }

    public static int buildFlagsForPosition(String posId) {
        int posAdFlags = 0;
        // For example, an enabled position starts from 0x3C | 0x80 = 0xBC; any other position
        // starts from 0x3C.
        if (isEnabledFor(posId)) {
            posAdFlags = posAdFlags | 0x80 | 0x3C;
        } else {
            posAdFlags = posAdFlags | 0x3C;
        }

        // set for every position
        posAdFlags = posAdFlags | 0x200 | 0x400;
        if (Interstitial3Utils.isSupported(posId)) {
            posAdFlags |= 0x1000;
        }
        posAdFlags = posAdFlags | 0x2000 | 0x4000;

        if (FeatureSwitch.isEnabled(true)) {
            posAdFlags |= 0x8000;
        }

        if (BrowserUtils.isAvailable(SdkContext.getInstance().getContext())) {
            posAdFlags |= 0x10000;
        }

        // With none of the optional bits the result is 0x663C; with every bit set it is 0x1F6BC.
        return posAdFlags;
    }

    /**
     * The per-position default is 1, so a position with no entry counts as enabled.
     */
    public static boolean isEnabledFor(String posId) {
        return SdkContext.getInstance().getSettings()
                .getIntForPos(HexDecryptUtils.decrypt(new byte[]{}, 153), posId, 1) == 1;
    }


    public static boolean hasExtraFlag() {
        // A missing key gives null, and equals returns false for null, so the result is true
        // unless the extra data holds exactly the compared value.
        String extra = GlobalSetting.getExtraUserData().get(HexDecryptUtils.decrypt(new byte[]{}, 41));
        return !Base64DecryptUtils.decrypt(new byte[]{}, 2).equals(extra);
    }

    public static boolean isSpecialAdType(int adType) {
        // The set is filled on the first call. If reading or parsing throws, it keeps the entries
        // added before the failure and is never refilled.
        if (adTypes == null) {
            adTypes = new HashSet<>();
            try {
                String typesString = SdkContext.getInstance().getSettings().getString(
                        Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 211));
                for (String type : typesString.split(HexDecryptUtils.decrypt(new byte[]{}, 248))) {
                    adTypes.add(Integer.parseInt(type));
                }
            } catch (Exception e) {
                GDTLogger.e(e.getMessage(), e);
            }
        }

        // Configured types are checked first; the listed AdType values count as special even when
        // the configured set is empty.
        return (!adTypes.isEmpty() && adTypes.contains(adType)) || adType == AdType.EXPRESS2.getValue()
                || adType == AdType.NATIVEUNIFIEDAD.getValue() || adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue()
                || adType == AdType.INTERSTITIAL3_FULL.getValue()
                || adType == AdType.REWARDVIDEOAD.getValue() || adType == AdType.REWARDVIDEOAD2.getValue();
    }
}
