package renbezo.core.core.core.core.utils;

/**
 * The ad library's logger, with the name the splash uses for a message of parts.
 */
public class SdkLogger extends u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger {
    public static void debugArgs(String tag, Object... parts) {
        debug(tag, parts);
    }
}
