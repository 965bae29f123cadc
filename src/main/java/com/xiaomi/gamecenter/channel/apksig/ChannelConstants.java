/*
 * A single constant byte array. Any code that writes or reads channel comments must use these same
 * six bytes.
 */
package com.xiaomi.gamecenter.channel.apksig;

/**
 * 渠道注释的标记：注释末尾 6 字节。须与打渠道包的工具一致（工具不在本项目中，这里取的值自定）。
 */
public class ChannelConstants {
    public static final byte[] CHANNEL_MAGIC = {0x4d, 0x49, 0x43, 0x48, 0x4e, 0x4c};
}
