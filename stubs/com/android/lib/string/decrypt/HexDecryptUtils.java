// Stand-in for the string-hiding runtime (outside code). It decodes nothing: each hidden string
// becomes a stable opaque token made from this class and the number only, never plain text.
package com.android.lib.string.decrypt;

public class HexDecryptUtils {
    public static String decrypt(byte[] data, int index) {
        return "hex#" + index;
    }
}
