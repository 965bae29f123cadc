/*
 * Shows a one-button alert on the stored activity when run. The button's click is handled by a
 * DialogClickListener that holds this task, which is how that listener reaches the activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * Must run on the activity's UI thread, since an AlertDialog has to be created and shown on a
 * Looper thread.
 */
public class ConfirmDialogTask
  implements Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Public so that DialogClickListener can reach the activity through its owner reference.
   */
  public final Activity activity;
  public final MiCommplatform commplatform;

  public ConfirmDialogTask(MiCommplatform commplatform, Activity activity)
  {
    this.commplatform = commplatform;
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).a)
      return;
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 47));
    builder.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 170));
    builder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 39), new DialogClickListener(this));
    builder.create().show();
  }
}
