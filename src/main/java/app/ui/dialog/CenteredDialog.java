/*
 * Dialog that inflates a layout resource and then sizes and centres its window, converting dp
 * sizes to pixels through ALiYunUploader.dpToPx.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.ALiYunUploader;

public class CenteredDialog extends Dialog {

    public CenteredDialog(Context context, float widthDp, float heightDp, int layoutResId, int styleResId) {
        super(context, styleResId);

        setContentView(layoutResId);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is always converted, so layout constants work only for the height.
        params.width = ALiYunUploader.dpToPx(context, widthDp);

        // negative heights are layout constants such as MATCH_PARENT / WRAP_CONTENT
        if (heightDp < 0.0F) {
            // For example, -1 gives MATCH_PARENT and -2 gives WRAP_CONTENT; a fractional value
            // such as -1.5 truncates to -1.
            params.height = (int) heightDp;
        } else {
            params.height = ALiYunUploader.dpToPx(context, heightDp);
        }

        params.gravity = Gravity.CENTER;

        // The edited parameters take effect only once they are written back to the window.
        window.setAttributes(params);
    }
}
