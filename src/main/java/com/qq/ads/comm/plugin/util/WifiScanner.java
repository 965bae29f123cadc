/*
 * Builds a list of nearby Wi-Fi access points, sorted strongest first and capped at a count. Each
 * entry is an uppercased BSSID with one character stripped, followed by a separator and the signal
 * level. The list is built once under a lock on the class and then shared by all later calls,
 * which return it whatever maxCount they pass; when PermissionUtils.hasPermission fails, null is
 * returned. Scans slower than 100 ms are bucketed and reported. getWifiSummary forwards to
 * gdtadv.getobjresult.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanner {
    public static volatile List<String> sCachedList;

    public static String getWifiSummary(Context context) {
        return (String) gdtadv.getobjresult(250, 1, context);
    }

    // Returns up to maxCount scan entries (strongest first), cached after the first scan.
    public static List<String> scanWifiList(Context context, int maxCount) {
        ArrayList arrayList;
        List<String> list;
        if (PermissionUtils.hasPermission(context)) {
            // The volatile read skips the lock once the list is filled, and the second check
            // inside the lock stops two threads from both scanning.
            if (sCachedList == null) {
                synchronized (WifiScanner.class) {
                    if (sCachedList != null) {
                        return sCachedList;
                    }
                    arrayList = null;
                    ArrayList entries = new ArrayList();
                    try {
                        long scanStart = System.currentTimeMillis();
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 201));
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        reportScanCost((int) (System.currentTimeMillis() - scanStart));
                        // A null or empty result returns null without caching, so the next call
                        // scans again.
                        if (scanResults == null || scanResults.size() == 0) {
                            return arrayList;
                        }
                        // The list is sorted in place, higher levels first.
                        Collections.sort(scanResults, new SignalComparator());
                        Iterator<ScanResult> it = scanResults.iterator();
                        int count = 0;
                        while (it.hasNext()) {
                            ScanResult scanResult = it.next();
                            Logger2.log(scanResult.SSID + Base64DecryptUtils.decrypt(new byte[0], 62) + scanResult.BSSID + HexDecryptUtils.decrypt(new byte[]{69}, 57) + scanResult.level, new Object[0]);
                            entries.add(scanResult.BSSID.replace(HexDecryptUtils.decrypt(new byte[]{89}, 99), "").toUpperCase() + HexDecryptUtils.decrypt(new byte[]{-3}, 129) + scanResult.level);
                            int newCount = count + 1;
                            // The loop stops once maxCount entries are added: with maxCount 3 and
                            // five results, three entries are kept. A maxCount of zero or less
                            // never matches, so all entries are kept.
                            if (newCount == maxCount) {
                                break;
                            }
                            count = newCount;
                        }
                    } catch (Exception e) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 44) + e.getMessage(), new Object[0]);
                    }
                    // The cached list is handed directly to callers, so a caller that changes it
                    // changes what every later call sees.
                    sCachedList = new ArrayList(entries);
                }
            }
            list = sCachedList;
            return list;
        }
        list = null;
        return list;
    }

    // Reports slow scans: 100 ms steps up to a second, then whole seconds offset by 10.
    public static void reportScanCost(int costMs) {
        // Example: 80 ms is not reported; 450 ms reports 4; 1000 ms reports 10; 2500 ms reports
        // 12. Values up to 10 count tenths of a second, and values above 10 count whole seconds
        // plus 10.
        if (costMs <= 100) {
            return;
        }
        if (costMs > 100 && costMs <= 1000) {
            costMs /= 100;
        } else if (costMs > 1000) {
            costMs = (costMs / 1000) + 10;
        }
        ReportManager.report(9120001, null, Integer.valueOf(costMs));
    }

    // Orders scan results by signal level, strongest first.
    public static class SignalComparator implements Comparator {
        public SignalComparator() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            ScanResult scanResult = (ScanResult) obj;
            ScanResult scanResult2 = (ScanResult) obj2;
            // Levels are dBm values. Comparing -40 with -70 gives -70 - (-40) = -30, so -40 sorts
            // first.
            return scanResult2.level - scanResult.level;
        }
    }
}
