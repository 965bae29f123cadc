/*
 * Decides whether debug mode is on. A true legacy flag wins outright; otherwise verify reads a
 * flag string through a shared AdTracker and compares it with a set value. setEnabled writes one
 * of two strings under a key in that tracker.
 */
package u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.impl.base.common.utils.AdTracker;

public final class DebugSwitch {

  /**
   * Created lazily by whichever of setEnabled or verify runs first; the two pass different
   * constructor arguments, so the first caller decides how the shared tracker is built.
   */
  public static AdTracker tracker;

  public static boolean isEnabled(boolean legacyDebug) {
    if (legacyDebug) {
      return true;
    }
    return verify();
  }

  public static void setEnabled(boolean enabled) {
    if (tracker == null) {
      tracker = new AdTracker(Base64DecryptUtils.decrypt(new byte[]{}, 90));
    }
    tracker.putString(Base64DecryptUtils.decrypt(new byte[]{}, 179), (enabled ? Base64DecryptUtils.decrypt(new byte[]{}, 167) : HexDecryptUtils.decrypt(new byte[]{}, 129)));
  }

  public static boolean verify() {
    if (tracker == null) {
      tracker = new AdTracker(Base64DecryptUtils.decrypt(new byte[]{}, 0));
    }
    String debug_flag = tracker.getString(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 60));
    // TextUtils.equals accepts nulls, so a missing or different stored value simply yields false.
    if (TextUtils.equals(debug_flag, HexDecryptUtils.decrypt(new byte[]{}, 229))) {
      return true;
    }
    return false;
  }
}
