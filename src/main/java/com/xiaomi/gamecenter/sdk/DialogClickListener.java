/*
 * Handles the confirm dialog's button by showing a toast on the owning task's activity and then
 * dismissing the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatToastHelper;

public class DialogClickListener
  implements DialogInterface.OnClickListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept only to reach the task's activity when the button is clicked.
   */
  public final ConfirmDialogTask owner;

  public DialogClickListener(ConfirmDialogTask task)
  {
    this.owner = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (PatchProxy.a(new Object[] { dialog, new Integer(which) }, this, changeQuickRedirect, false, 217, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE).a)
      return;
    // The which argument is not checked, so any button reaches this point; the toast is shown
    // before dismiss.
    FloatToastHelper.show(this.owner.activity, HexDecryptUtils.decrypt(new byte[]{}, 6), "");
    dialog.dismiss();
  }
}
