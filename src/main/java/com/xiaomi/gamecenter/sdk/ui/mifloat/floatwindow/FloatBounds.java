/*
 * Holds a width, height and two offsets in public fields that callers read and write directly, and
 * renders all four as a single string.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatBounds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    @Override
    public String toString() {
        // If PatchProxy handles the call, the second field of its result is returned as the string
        // in place of the text built below.
        PatchProxyResult patchProxyResult = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (patchProxyResult.a) {
            return (String) patchProxyResult.b;
        }
        // Joins the numbers in the order width, height, offsetX, offsetY, each after its own label
        // text, and closes with a brace.
        return HexDecryptUtils.decrypt(new byte[]{}, 4) + width + Base64DecryptUtils.decrypt(new byte[]{}, 70) + height + HexDecryptUtils.decrypt(new byte[]{}, 222) + offsetX +
                HexDecryptUtils.decrypt(new byte[]{}, 94) + offsetY + "}";
    }
}
