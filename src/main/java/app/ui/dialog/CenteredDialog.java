package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.ALiYunUploader;

public class CenteredDialog extends Dialog {

    public CenteredDialog(Context context, float widthPx, float heightPx, int layoutResId, int styleResId) {
        super(context, styleResId);

        setContentView(layoutResId);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int layoutWidth = ALiYunUploader.dpToPx(context, widthPx);
        params.width = layoutWidth;

        // negative heights are layout constants such as MATCH_PARENT / WRAP_CONTENT
        if (heightPx < 0.0F) {
            int layoutHeight = (int) heightPx;
            params.height = layoutHeight;
        } else {
            int layoutHeight = ALiYunUploader.dpToPx(context, heightPx);
            params.height = layoutHeight;
        }

        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }
}
