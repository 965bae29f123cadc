// Stand-in for the MiMo ad SDK's five-elements line of an app ad (com.miui.zeus.mimo.sdk.view.
// MimoTemplateFiveElementsView): app name, developer, version, and privacy and permission links that go to the
// item-click listener.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    private int textColor;
    private g listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }

    /** Fills the line: name, developer and version as text, privacy and permission as links. */
    public void a(String appName, String developer, String version, final String privacyUrl, final String permissionUrl,
            boolean singleLine, boolean shadow) {
        removeAllViews();
        for (String text : new String[]{appName, developer, version}) {
            addItem(text, null);
        }
        addItem(privacyUrl, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.a(v, privacyUrl);
            }
        });
        addItem(permissionUrl, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.b(v, permissionUrl);
            }
        });
    }

    private void addItem(String text, OnClickListener click) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(textColor);
        item.setOnClickListener(click);
        addView(item);
    }

    /** Clicks on the privacy (a) and permission (b) links. */
    public interface g {
        void a(View view, String url);

        void b(View view, String url);
    }
}
