/*
 * Reports which apps named in a config string are installed on the device. getInstalledApps reads
 * the config and splits it into entries. parseAppEntries turns each entry into an id-to-package
 * map, and buildInstalledList checks each package with ApkInstallChecker and joins the ids of
 * installed ones. The result and the config text it came from are held in two volatile static
 * fields, so the check runs again only when the config text changes. Any throwable along the way
 * yields "".
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 已安装应用工具类
 *
 * 获取设备上已安装的指定应用列表
 * 应用列表来自配置
 */
public class InstalledAppsUtil {

    // 缓存的应用列表结果
    public static volatile String cachedAppList;
    // 缓存的配置key，用于检测配置是否变更
    public static volatile String cachedAppKey;

    /**
     * 获取已安装的应用列表
     *
     * @return 已安装应用的ID列表，失败时返回空字符串
     */
    public static String getInstalledApps() {
        try {
            Context context = SdkContext.getInstance().getContext();
            // 获取配置的应用列表
            String appListConfig = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 220));
            // An empty config returns "" before the cache is consulted and leaves the cached
            // fields unchanged.
            if (TextUtils.isEmpty(appListConfig)) {
                return "";
            }

            // 比较缓存的配置key，如果配置没变则直接返回缓存结果
            if (cachedAppKey == null || !cachedAppKey.equals(appListConfig)) {
                if (context == null || TextUtils.isEmpty(appListConfig)) {
                    return "";
                }
                // 解析配置并检测安装状态
                Map<Integer, String> appEntries = parseAppEntries(appListConfig.split(HexDecryptUtils.decrypt(new byte[]{}, 4)));
                String installedList = buildInstalledList(context, appEntries);
                // Both fields are written only after the list is built, so a throw during the
                // build leaves the previous cache in place.
                cachedAppList = installedList;
                cachedAppKey = appListConfig;
                return installedList;
            }
            PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 45), new Object[0]);
            // The cached list can itself be "" when none of the configured apps was installed.
            return cachedAppList;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * 构建已安装应用的ID列表
     *
     * @param context Context对象
     * @param appEntries 待检测的应用列表
     * @return 已安装应用的ID列表
     */
    public static String buildInstalledList(Context context, Map<Integer, String> appEntries) {
        StringBuilder result = new StringBuilder();

        // HashMap iteration order is unspecified, so the ids may come out in a different order
        // from the config.
        for (Map.Entry<Integer, String> entry : appEntries.entrySet()) {
            // 检测应用是否已安装
            if (ApkInstallChecker.isInstalled(context, entry.getValue())) {
                // A fixed separator is added before each installed id, and the final substring(1)
                // drops the first character of the result.
                result.append(Base64DecryptUtils.decrypt(new byte[]{}, 114));
                result.append(entry.getKey());
            }
        }

        return result.length() > 1 ? result.substring(1) : "";
    }

    /**
     * 解析应用配置条目
     *
     * @param appConfigArray 应用配置数组
     * @return 应用映射表 Map<ID, 应用>
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseAppEntries(String[] appConfigArray) {
        Map<Integer, String> result = new HashMap<>();

        for (String appConfig : appConfigArray) {
            if (TextUtils.isEmpty(appConfig)) {
                continue;
            }
            // Entries that do not split into exactly two parts are skipped, a non-numeric id is
            // ignored through the catch, and a repeated id keeps the package from its last entry.
            String[] parts = appConfig.split(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            if (parts.length == 2) {
                try {
                    int appId = Integer.parseInt(parts[0]);
                    String packageName = parts[1];
                    result.put(appId, packageName);
                } catch (Throwable th) {
                    // 忽略解析错误
                }
            }
        }

        return result;
    }
}
