/*
 * Maps small integer codes to preference keys and reads or writes int and byte-array values under
 * them through PrefsStore. Each method picks its key with a switch whose cases call a string
 * decrypt helper. A code outside a method's cases gives a null key, so writes are skipped and
 * reads fall back to 0 or an empty array. Byte arrays are stored as strings encoded by
 * ByteCodec.STATE_FIVE and are turned back into bytes with ByteCodec.decodeToBytes.
 */
package app.lib.SdkHolder.feature.data.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.codec.ByteCodec;

import app.lib.SdkHolder.util.common.PrefsStore;

public final class EmptyMarker {
    public static void initStore(Context ctx) {}

    /**
     * Only codes 12 and 23 produce a key; any other code is dropped without a write.
     */
    public static void saveInt(int k, int v) {
        String key;
        key = switch (k) {
            case 12 -> Base64DecryptUtils.decrypt(new byte[]{}, 162);
            case 23 -> HexDecryptUtils.decrypt(new byte[]{}, 9);
            default -> null;
        };
        if (key != null) PrefsStore.putInt(key, v);
    }

    public static int getStoredInt(int k) {
        // Any exception while building the key or reading the preference is printed, and the
        // method returns 0, the same value as a missing entry or an unknown code.
        try {
            String key;
            key = switch (k) {
                case 12 -> HexDecryptUtils.decrypt(new byte[]{}, 225);
                case 23 -> HexDecryptUtils.decrypt(new byte[]{}, 37);
                default -> null;
            };
            if (key != null) {
                return PrefsStore.getInt(key, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Codes 19, 20, 21, 22, 24 and 25 produce a key; any other code, including 23, is dropped
     * without a write.
     */
    public static void saveBytes(int k, byte[] data) {
        String key;
        key = switch (k) {
            case 22 -> Base64DecryptUtils.decrypt(new byte[]{}, 161);
            case 21 -> HexDecryptUtils.decrypt(new byte[]{}, 130);
            case 24 -> Base64DecryptUtils.decrypt(new byte[]{}, 117);
            case 19 -> HexDecryptUtils.decrypt(new byte[]{}, 78);
            case 25 -> Base64DecryptUtils.decrypt(new byte[]{}, 121);
            case 20 -> HexDecryptUtils.decrypt(new byte[]{}, 107);
            default -> null;
        };
        if (key != null) PrefsStore.putString(key, ByteCodec.STATE_FIVE(data));
    }

    public static byte[] loadBytes(int k) {
        String key;
        String col;
        key = switch (k) {
            case 22 -> HexDecryptUtils.decrypt(new byte[]{}, 144);
            case 21 -> Base64DecryptUtils.decrypt(new byte[]{}, 90);
            case 24 -> Base64DecryptUtils.decrypt(new byte[]{}, 76);
            case 19 -> Base64DecryptUtils.decrypt(new byte[]{}, 99);
            case 25 -> HexDecryptUtils.decrypt(new byte[]{}, 153);
            case 20 -> Base64DecryptUtils.decrypt(new byte[]{}, 22);
            default -> null;
        };
        if (key != null) {
            // A missing entry reads as the empty string, which is passed unchanged to
            // decodeToBytes.
            col = PrefsStore.getString(key, "");
            return ByteCodec.decodeToBytes(col);
        }
        return "".getBytes();
    }
}
