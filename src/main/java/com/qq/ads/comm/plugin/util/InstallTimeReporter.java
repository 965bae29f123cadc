/*
 * Sends report event 100242 for an installed package. It takes the package name directly or from a
 * URL's pkg query parameter, then looks up the package. The event carries the first-install and
 * last-update times, the position id and the load's trace id.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

/**
 * 上报已安装应用的安装与更新时间
 */
public class InstallTimeReporter {
    public static void report(Context context, String pkgOrUrl, AdLoadParams params, String posId) {
        if (context == null || pkgOrUrl == null) {
            return;
        }
        String pkg = pkgOrUrl.contains("://") ? Uri.parse(pkgOrUrl).getQueryParameter("pkg") : pkgOrUrl;
        try {
            // A package that is not installed makes this throw NameNotFoundException. The catch
            // below swallows it, so nothing is reported.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            AdReportData data = new AdReportData().setTraceId(params == null ? null : params.getTraceId());
            ReportManager.report(100242, data, null, new ParamBuilder().put("pkg", pkg).put("pos", posId)
                    .put("first_install", info.firstInstallTime).put("last_update", info.lastUpdateTime));
        } catch (Exception e) {
            // not installed: nothing to report
        }
    }
}
