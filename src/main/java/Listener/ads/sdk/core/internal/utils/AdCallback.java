/*
 * Checks whether a file decodes as one of five image MIME types, without loading its pixels.
 */
package Listener.ads.sdk.core.internal.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class AdCallback {
    public static final String[] mimeTypes = new String[]{"image/jpeg", "image/png", "image/gif", "image/webp", "image/bmp"};

    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            // Only the bounds are decoded, enough to read the MIME type
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // When decoding fails, outMimeType is left null and matches no entry, so missing or
            // non-image files give false, as does an empty path.
            for (String mimeType : mimeTypes) {
                if (TextUtils.equals(options.outMimeType, mimeType)) {
                    return true;
                }
            }

            return false;
        }
    }
}
