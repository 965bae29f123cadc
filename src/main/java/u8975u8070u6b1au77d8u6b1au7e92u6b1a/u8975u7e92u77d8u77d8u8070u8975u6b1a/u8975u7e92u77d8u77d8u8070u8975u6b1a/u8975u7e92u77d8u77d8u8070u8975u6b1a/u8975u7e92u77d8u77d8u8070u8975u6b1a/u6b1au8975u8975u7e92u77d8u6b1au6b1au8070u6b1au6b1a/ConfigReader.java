/*
 * Null-safe string helpers: isEmpty treats null and zero length alike, so isNotEmpty is false for
 * both, and nullToEmpty never returns null.
 */
package u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a;

public final class ConfigReader {


  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }


  public static boolean isNotEmpty(String str) {
    return !isEmpty(str);
  }


  public static String nullToEmpty(String str) {
    return (str == null) ? "" : str;
  }


}
