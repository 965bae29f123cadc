/*
 * Stores and reads one marker string through an AdTracker created at class load.
 */
package u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.u6b1au77d8u77d8u8975u8975u77d8u6b1a;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.impl.base.common.utils.AdTracker;

public class EmptyMarker {

  public static AdTracker tracker = new AdTracker(HexDecryptUtils.decrypt(new byte[]{}, 176));

  public static void setMarker(String marker) {
    tracker.putString(Base64DecryptUtils.decrypt(new byte[]{}, 15), marker);
  }

  public static String getMarker() {
    // Returns an empty string when nothing is stored under this key, so callers never get null
    // from the default path.
    return tracker.getString(Base64DecryptUtils.decrypt(new byte[]{}, 202), "");
  }
}
