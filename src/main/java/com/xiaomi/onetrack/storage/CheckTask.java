/*
 * Runnable built from a BackoffReceiver that first calls its handler's execute. Then, if
 * NetworkUtils reports a connection, it queues message codes 0, 1 and 2 on that handler, each
 * delayed by TrackSettings.getTimeout for that code.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class CheckTask implements Runnable {
    public final BackoffReceiver receiver;

    public CheckTask(BackoffReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
      this.receiver.handler.execute();
      try {
          boolean connect = NetworkUtils.isConnected();
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{33, 81, 61, 82, 51, 87, 3, 106, 7, 98, 16}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 184) + connect);
          if (connect) {
              int[] arrayOfInt = {0, 1, 2};
              for (int i : arrayOfInt) {
                  int timeout = TrackSettings.getTimeout(i);
                  // Codes already queued keep their time; this loop does not check for a pending
                  // backoff message as scheduleMessage does.
                  if (!this.receiver.handler.hasMessages(i)) {
                      this.receiver.handler.sendEmptyMessageDelayed(i, timeout);
                  }
              }
          }
      } catch (Exception exception) {
          // Exceptions thrown inside the try are logged and swallowed, so a failed check just
          // skips the scheduling.
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 254) + exception);
      }
    }

}
