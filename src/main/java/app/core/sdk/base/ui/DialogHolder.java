package app.core.sdk.base.ui;

import app.core.sdk.base.ui.app.ApproveDialog;

/** The approval dialog the pay facade shows on request (none set: nothing shown). */
public class DialogHolder {
    public static ApproveDialog approveDialog;
}
