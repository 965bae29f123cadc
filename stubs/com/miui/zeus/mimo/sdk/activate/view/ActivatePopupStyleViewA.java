// Stand-in for the MiMo ad SDK's activate-popup view, style A (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA):
// a plain row with the app's image, the title and the "open" / "cancel" buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a horizontal LinearLayout of image, title, open and cancel buttons in code, without a
 * layout resource; the setters only fill or wire those children.
 */
public class ActivatePopupStyleViewA extends LinearLayout {
    public final ImageView image;
    public final TextView title;
    public final Button openButton;
    public final Button cancelButton;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        image = new ImageView(context);
        title = new TextView(context);
        openButton = new Button(context);
        cancelButton = new Button(context);
        addView(image);
        addView(title);
        addView(openButton);
        addView(cancelButton);
    }

    public static ActivatePopupStyleViewA a(Context context) {
        return new ActivatePopupStyleViewA(context);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
