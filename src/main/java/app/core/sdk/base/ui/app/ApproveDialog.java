/*
 * A Dialog subclass that adds nothing to android.app.Dialog beyond its context constructor.
 */
package app.core.sdk.base.ui.app;

import android.app.Dialog;
import android.content.Context;

/** The common approval dialog. */
public class ApproveDialog extends Dialog {

    public ApproveDialog(Context context) {
        super(context);
    }
}
