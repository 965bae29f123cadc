/*
 * Hands a file to another app by starting an activity intent that carries the file's URI and a
 * type. The URI form depends on the platform level. A null file does nothing.
 */
package app.dialog.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class ALiYunUploader {

    public static void openFile(Context context, File file){

        if (file != null) {
            Uri uri = null;
            Intent intent = null;
            // From API 24 a raw file URI may not be passed to other apps, so a FileProvider
            // content URI is built instead, with an authority derived from the package name, and
            // read permission is granted to the receiving app.
            if (Build.VERSION.SDK_INT >= 24) {
                intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},86));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{},38), file);
                intent.setDataAndType(uri, HexDecryptUtils.decrypt(new byte[]{},110));
            } else {
                intent = new Intent(HexDecryptUtils.decrypt(new byte[]{},141));
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, HexDecryptUtils.decrypt(new byte[]{},89));
            }
            // Added after setFlags so the read-permission flag is kept; a new task is needed when
            // the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
