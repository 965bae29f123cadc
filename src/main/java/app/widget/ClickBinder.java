package app.widget;

import android.view.View;

/**
 * Binds a click listener to a template view.
 */
public class ClickBinder {
    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
