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

    // Returns up to i scan entries (strongest first), cached after the first scan.
    public static List<String> scanWifiList(Context context, int i) {
        ArrayList arrayList;
        List<String> list;
        if (PermissionUtils.hasPermission(context)) {
            if (sCachedList == null) {
                synchronized (WifiScanner.class) {
                    if (sCachedList != null) {
                        return sCachedList;
                    }
                    arrayList = null;
                    ArrayList arrayList2 = new ArrayList();
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 201));
                        List<ScanResult> scanResults2 = wifiManager.getScanResults();
                        reportScanCost((int) (System.currentTimeMillis() - currentTimeMillis));
                        if (scanResults2 == null || scanResults2.size() == 0) {
                            return arrayList;
                        }
                        Collections.sort(scanResults2, new SignalComparator());
                        Iterator<ScanResult> it = scanResults2.iterator();
                        int i2 = 0;
                        while (it.hasNext()) {
                            ScanResult next = it.next();
                            Logger2.log(next.SSID + Base64DecryptUtils.decrypt(new byte[0], 62) + next.BSSID + HexDecryptUtils.decrypt(new byte[]{69}, 57) + next.level, new Object[0]);
                            arrayList2.add(next.BSSID.replace(HexDecryptUtils.decrypt(new byte[]{89}, 99), "").toUpperCase() + HexDecryptUtils.decrypt(new byte[]{-3}, 129) + next.level);
                            int i3 = i2 + 1;
                            if (i3 == i) {
                                break;
                            }
                            i2 = i3;
                        }
                    } catch (Exception e) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 44) + e.getMessage(), new Object[0]);
                    }
                    sCachedList = new ArrayList(arrayList2);
                }
            }
            list = sCachedList;
            return list;
        }
        list = null;
        return list;
    }

    // Reports slow scans: 100 ms steps up to a second, then whole seconds offset by 10.
    public static void reportScanCost(int i) {
        if (i <= 100) {
            return;
        }
        if (i > 100 && i <= 1000) {
            i /= 100;
        } else if (i > 1000) {
            i = (i / 1000) + 10;
        }
        ReportManager.report(9120001, null, Integer.valueOf(i));
    }

    // Orders scan results by signal level, strongest first.
    public static class SignalComparator implements Comparator {
        public SignalComparator() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            ScanResult scanResult = (ScanResult) obj;
            ScanResult scanResult2 = (ScanResult) obj2;
            return scanResult2.level - scanResult.level;
        }
    }
}
