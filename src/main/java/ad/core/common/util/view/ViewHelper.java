package ad.core.common.util.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {
    /** Takes the view out of its parent. */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
