package app.core.helper.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

/** The dialog a template ad is shown in, over the game's screen: the ad's view goes into its container. */
public class AdDialog extends Dialog {
    public final FrameLayout container;

    public AdDialog(Activity activity) {
        super(activity);
        container = new FrameLayout(activity);
        setContentView(container);
        setCancelable(false);
    }
}
