/*
 * Thin static wrappers turn ad events into ReportManager or TimeReporter calls with fixed event
 * codes. Most take an AdReportData, or build one from an AdItem, plus an optional integer and an
 * optional ParamBuilder of extra fields. buildErrorInfo creates such a ParamBuilder from an
 * exception and a string. reportImmediately is used for the interstitial result and the reward
 * start and end events; the remaining ReportManager calls use report.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

public class ReportUtil {
    /**
     * Each field is added only when its source is non-null, so with both arguments null the
     * builder is empty. Only the exception's message is kept, and that message may itself be null.
     */
    public static ParamBuilder buildErrorInfo(
            Exception exc, String str) {
        ParamBuilder paramBuilder = new ParamBuilder();
        if (exc != null) {
            paramBuilder.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 228),
                    exc.getMessage());
        }
        if (str != null) {
            paramBuilder.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 53),
                    str);
        }
        return paramBuilder;
    }

    /**
     * The event code depends on both the ad type and the outcome: full-screen success gives
     * 1030009, and plain interstitial failure gives 1031008. Other ad types report nothing. Error
     * info is attached only on failure and holds just the exception message.
     */
    public static void reportInterstitialError(AdType adType, boolean success, AdReportData adReportData, int i, Exception exc) {
        int eventCode;
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            if (success) {
                eventCode = 1030009;
            } else {
                eventCode = 1030007;
            }
        } else if (adType != AdType.UNIFIED_INTERSTITIAL) {
            return;
        } else {
            if (success) {
                eventCode = 1031007;
            } else {
                eventCode = 1031008;
            }
        }
        ReportManager.reportImmediately(eventCode, adReportData, Integer.valueOf(i), success ? null : buildErrorInfo(exc, null));
    }

    public static void reportBidSuccess(AdItem adItem) {
        ReportManager.report(1130103, AdReportData.from(adItem));
    }

    /**
     * The three values go into a ParamBuilder as extra fields rather than as positional integers,
     * which are left null.
     */
    public static void reportPriceStats(AdItem adItem, int i, long first, long second) {
        ReportManager.report(1130105,
                AdReportData.from(adItem), null, null,
                new ParamBuilder().put(
                        Base64DecryptUtils.decrypt(new byte[]{}, 92),
                        Integer.valueOf(i)).put(
                        HexDecryptUtils.decrypt(new byte[]{}, 9),
                        Long.valueOf(first)).put(
                        HexDecryptUtils.decrypt(new byte[]{}, 108),
                        Long.valueOf(second)));
    }

    public static void reportRewardStart(AdReportData adReportData) {
        // Start and end share event 1401007 and are told apart by the sub-code: 1001 here and 1002
        // in reportRewardEnd.
        ReportManager.reportImmediately(1401007, adReportData, Integer.valueOf(1001));
    }

    public static void reportVideoProgress(AdReportData adReportData, int i) {
        ReportManager.report(9411007, adReportData, Integer.valueOf(i));
    }

    /**
     * Timing values go to TimeReporter rather than ReportManager, as in the other duration, delay,
     * span and stay helpers.
     */
    public static void reportDuration(AdReportData adReportData, long j) {
        TimeReporter.report(adReportData, j);
    }

    public static void reportRangeDuration(AdReportData adReportData, long start, long end) {
        TimeReporter.report(adReportData, start, end);
    }

    public static void reportErrorDetail(AdReportData adReportData, ParamBuilder paramBuilder) {
        // The sub-code is fixed at 3, and the caller's ParamBuilder carries the detail.
        ReportManager.report(9411005, adReportData, Integer.valueOf(3), paramBuilder);
    }

    public static void reportToggleState(boolean enabled, AdReportData adReportData) {
        ReportManager.report(enabled ? 1030023 : 1030022, adReportData);
    }

    /**
     * Success uses event 1030020 and failure 1030017; the builder goes in as extra fields with no
     * positional integers.
     */
    public static void reportStateWithInfo(boolean success, AdReportData adReportData,
                                           ParamBuilder paramBuilder) {
        ReportManager.report(success ? 1030020 : 1030017, adReportData, null,
                null, paramBuilder);
    }

    /**
     * Has the same shape as reportPriceStats, with its own field keys, under event 1130104.
     */
    public static void reportPriceFailure(AdItem adItem, int i, long first, long second) {
        ReportManager.report(1130104,
                AdReportData.from(adItem), null, null,
                new ParamBuilder().put(
                        HexDecryptUtils.decrypt(new byte[]{}, 63),
                        Integer.valueOf(i)).put(
                        HexDecryptUtils.decrypt(new byte[]{}, 107),
                        Long.valueOf(first)).put(
                        HexDecryptUtils.decrypt(new byte[]{}, 144),
                        Long.valueOf(second)));
    }

    public static void reportRewardEnd(AdReportData adReportData) {
        ReportManager.reportImmediately(1401007, adReportData,
                Integer.valueOf(1002));
    }

    /**
     * Each of the 94110xx events carries the caller's integer as its single positional value.
     */
    public static void reportPlayCount(AdReportData adReportData, int i) {
        ReportManager.report(9411006, adReportData, Integer.valueOf(i));
    }

    public static void reportDelayTime(AdReportData adReportData, long j) {
        TimeReporter.reportDelay(adReportData, j);
    }

    public static void reportClose(AdReportData adReportData) {
        ReportManager.report(1401005, adReportData);
    }

    public static void reportClickCount(AdReportData adReportData, int i) {
        ReportManager.report(9411004, adReportData, Integer.valueOf(i));
    }

    public static void reportTimeSpan(AdReportData adReportData, long j) {
        TimeReporter.reportSpan(adReportData, j);
    }

    /**
     * Completion is sent as event 9411009 with the sub-code fixed at 3.
     */
    public static void reportComplete(AdReportData adReportData) {
        ReportManager.report(9411009, adReportData, Integer.valueOf(3));
    }

    public static void reportSkipCount(AdReportData adReportData, int i) {
        ReportManager.report(9411008, adReportData, Integer.valueOf(i));
    }

    public static void reportStayTime(AdReportData adReportData, long j) {
        TimeReporter.reportStay(adReportData, j);
    }

    public static void reportStart(AdReportData adReportData) {
        ReportManager.report(1401000, adReportData);
    }

    public static void reportLoadCount(AdReportData adReportData, int i) {
        ReportManager.report(9411002, adReportData, Integer.valueOf(i));
    }

    public static void reportPause(AdReportData adReportData) {
        ReportManager.report(1401002, adReportData);
    }

    public static void reportPlayState(AdReportData adReportData, int i) {
        ReportManager.report(9411000, adReportData, Integer.valueOf(i));
    }

    public static void reportMaskShow(AdReportData adReportData) {
        ReportManager.report(1030013, adReportData);
    }

    public static void reportPlayPercent(AdReportData adReportData, int i) {
        ReportManager.report(9411001, adReportData, Integer.valueOf(i));
    }

    public static void reportPlayProgress(AdReportData adReportData, int i) {
        ReportManager.report(9411003, adReportData, Integer.valueOf(i));
    }

    /**
     * Unlike the other integer reports, the value goes in the second positional slot, and the
     * first is left null.
     */
    public static void reportEndCode(AdReportData adReportData, int i) {
        ReportManager.report(1401001, adReportData,
                null, Integer.valueOf(i), null);
    }
}
