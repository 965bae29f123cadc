/*
 * Follows the device's physical tilt and switches an activity between portrait, landscape and
 * reverse landscape, but only while a system setting, read on every event, equals 1. The
 * constructor builds an OrientationEventListener on the application context, and
 * setListening(true) must be called before it reports anything. The listener sorts angles into
 * three ranges, updates state, and calls the callback before requesting the new orientation.
 * toggleOrientation flips between portrait and landscape by hand and sets manualLock. While
 * manualLock is set, readings that disagree with the forced orientation are ignored until a
 * matching reading, or one allowed by the pending flags, clears it. stopListening disables the
 * listener and drops the activity reference.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationSensor {

    public OrientationEventListener orientationListener;

    public WeakReference<Activity> activityRef;

    public OrientationCallback callback;

    public int state;// 0 portrait，1 landscape with home key on the right，2 landscape with home key on the left

    public int pendingState;// 1 after switching to portrait，0 after switching to landscape

    /**
     * Set when a portrait reading clears a manual lock, and reset by a manual switch to portrait.
     * The landscape branches consult it while locked.
     */
    public boolean pendingPortrait;

    /**
     * Set when a landscape reading clears a manual lock, and reset by a manual switch to
     * landscape. The portrait branch consults it while locked.
     */
    public boolean pendingLandscape;

    public boolean manualLock;

    /**
     * Records only the last value passed to setListening.
     */
    public boolean enabled;

    public interface OrientationCallback {
        void onReverseLandscape();
        void onPortrait();
        void onLandscape();
    }

    /**
     * The activity is held weakly so the sensor does not keep it alive. The listener is created
     * here but not enabled.
     */
    public OrientationSensor(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        initListener(activity.getApplicationContext());
    }

    private void initListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // A missing setting counts as 0, so no orientation change happens until the
                    // setting is present and equal to 1.
                    boolean settingEnabled = android.provider.Settings.System.getInt(context.getContentResolver(), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 10), 0) == 1;
                    if (!settingEnabled) {
                        return;
                    }
                    // Angles 0 to 30 and 330 upward mean portrait, 240 to 300 mean landscape, and
                    // 61 to 119 mean reverse landscape. Anything else, such as 45, 200, or -1 when
                    // the device lies flat, reaches the final else and changes nothing.
                    if ((orientation >= 0 && orientation <= 30) || orientation >= 330) { // (orientation >= 330 && orientation < 360) || (orientation >= 0 && orientation <= 30)
                        // portraits
                        if (manualLock) {
                           if (state > 0 && !pendingLandscape) {
                               return;
                           }
                           pendingPortrait = true;
                           manualLock = false;
                           state = 0;
                        } else {
                            // Already portrait, so nothing is requested. The callback fires before
                            // the activity check; if the activity is gone, state stays unchanged
                            // and the next portrait reading fires the callback again.
                            if (state <= 0) {
                                return;
                            }
                            pendingState = 1;
                            if (callback != null) {
                                callback.onPortrait();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            state = 0;
                       }
                    } else if (orientation >= 240 && orientation <= 300) { 
                        // landscape with home key on the right
                        if (manualLock) {
                            if (state != 1 && !pendingPortrait) {
                                return;
                            }
                            pendingLandscape = true;
                            manualLock = false;
                            state = 1;
                        } else {
                          // Already in this landscape, so repeated readings in the range cause no
                          // new request or callback.
                          if (state == 1) {
                              return;
                          }
                          pendingState = 0;
                          if (callback != null) {
                              callback.onLandscape();
                          }
                          if (activityRef == null || activityRef.get() == null) {
                              return;
                          }
                          activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                          state = 1;
                        }
                    } else if (orientation > 60 && orientation < 120) { 
                        // landscape with home key on the left
                        if (manualLock) {
                            if (state != 2 && !pendingPortrait) {
                                return;
                            }
                            pendingLandscape = true;
                            manualLock = false;
                            state = 2;
                        } else {
                          // Already reverse landscape, so nothing is re-requested.
                          if (state == 2) {
                              return;
                          }
                          pendingState = 0;
                          if (callback != null) {
                              callback.onReverseLandscape();
                          }
                          if (activityRef == null || activityRef.get() == null) {
                              return;
                          }
                          activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                          state = 2;
                      }
                   } else {
                       return;
                   }
                   manualLock = false;
                }
            };
        }
    }

    /**
     * After this, activityRef is null, so toggleOrientation only logs and returns.
     */
    public void stopListening() {
        if (orientationListener != null) {
            orientationListener.disable();
            this.activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public void setListening(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // orientationListener is always non-null here because the constructor builds it.
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * State 0 switches to landscape; any other state, including reverse landscape (2), switches to
     * portrait. If the activity has been collected, manualLock is still set but state is left
     * unchanged.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 6));
            return;
        }
        manualLock = true;
        if (state == 0) {
            if (activityRef != null && activityRef.get() != null) {
                this.activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                state = 1;
                pendingLandscape = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                this.activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                state = 0;
                pendingPortrait = false;
            }
        }
    }
}
