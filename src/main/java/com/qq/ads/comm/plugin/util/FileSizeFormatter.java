package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

/**
 * 文件大小格式化工具类
 *
 * 将字节数格式化为易读的字符串格式
 * - 大于 1MB：使用 MB 单位
 * - 小于等于 1MB：使用 KB 单位
 */
public class FileSizeFormatter {

    // 1MB 的字节数
    private static final long MB_SIZE = 1048576;
    // 每 1024 字节转换单位
    private static final float UNIT_CONVERSION = 1024.0f;

    /**
     * 格式化文件大小为易读字符串
     *
     * @param sizeInBytes 文件大小（字节）
     * @return 格式化后的字符串
     */
    public static String formatSize(long sizeInBytes) {
        // 大于 1MB，使用 MB 单位
        if (sizeInBytes > MB_SIZE) {
            return formatMegabytes(sizeInBytes);
        }

        // 小于等于 1MB，使用 KB 单位
        return formatKilobytes(sizeInBytes);
    }

    /**
     * 格式化为 KB 单位的字符串
     *
     * @param sizeInBytes 文件大小（字节）
     * @return 格式化后的字符串
     */
    public static String formatKilobytes(long sizeInBytes) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 234),
            sizeInBytes / UNIT_CONVERSION);
    }

    /**
     * 格式化为 MB 单位的字符串
     *
     * @param sizeInBytes 文件大小（字节）
     * @return 格式化后的字符串
     */
    public static String formatMegabytes(long sizeInBytes) {
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[]{}, 117),
            sizeInBytes / 1048576.0f);
    }
}
