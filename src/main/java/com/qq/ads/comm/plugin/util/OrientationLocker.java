/*
 * Pins an activity to the orientation it is currently showing, then later puts back what it had
 * originally requested. lockOrientation acts only when the requested orientation is one of
 * allowedOrientations. It maps the current configuration and display rotation to a fixed portrait
 * or landscape value, and records the original request in savedOrientations. restoreOrientations
 * reapplies every recorded value and empties the map, so locks and restores are expected in pairs.
 * The wrapper methods catch an IllegalStateException and log it instead of letting it propagate.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * orientation locking helper
 */
public class OrientationLocker {

    public static final Set<Integer> allowedOrientations;
    /**
     * Weak keys let an activity that is no longer referenced drop out of the map even if it is
     * never restored.
     */
    public Map<Activity, Integer> savedOrientations = new WeakHashMap<Activity, Integer>(1);

    static {
        // requested orientations that get locked; FULL_USER is only included from SDK 18
        Integer[] orientations;
        // The set is fixed once, at class load, from the running SDK level.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
          Integer[] temp = {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,           // -1
                ActivityInfo.SCREEN_ORIENTATION_USER,                  // 2
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,           // 10
                ActivityInfo.SCREEN_ORIENTATION_SENSOR,                // 4
                ActivityInfo.SCREEN_ORIENTATION_FULL_USER              // 13
          };
          orientations = temp;
        } else {
           Integer[] temp = {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,           // -1
                ActivityInfo.SCREEN_ORIENTATION_USER,                  // 2
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,           // 10
                ActivityInfo.SCREEN_ORIENTATION_SENSOR,                // 4
          };
          orientations = temp;
        }
        allowedOrientations = Collections.unmodifiableSet(
            new HashSet<Integer>(Arrays.asList(orientations)));
    }

    /**
     * Gates the reverse orientations. On levels 8 and below, a device turned 180 or 270 degrees is
     * still locked to plain portrait or landscape.
     */
    private boolean supportsSensorRotation() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO; // Build.VERSION_CODES.FROYO is 8, Build.VERSION_CODES.GINGERBREAD is 9
    }

    public void lockOrientationSafely(Activity activity) {
        try {
            lockOrientation(activity);
        } catch (IllegalStateException e) {
            Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 187), e);
        }
    }

    public void restoreOrientationSafely() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 120), e);
        }
    }

    public void lockOrientation(Activity activity) {
        int originalOrientation = activity.getRequestedOrientation();
        // only lock when the requested orientation is one of allowedOrientations
        if (!allowedOrientations.contains(originalOrientation)) {
            return;
        }
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        int currentDisplayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 141) +
              (currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{-100,-3,-109,-9,-124,-25,-122,-10,-109}, 240) : com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{115,116,79,110,49,81,61,61,10}, 194)) +
              com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 46) +
              currentDisplayRotation, new Object[0]);

        // note that SCREEN_ORIENTATION_REVERSE_LANDSCAPE and SCREEN_ORIENTATION_REVERSE_PORTRAIT
        // are only supported since SDK 9
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
          // keep the side of the landscape the display is currently rotated to
          if (supportsSensorRotation() && (currentDisplayRotation == Surface.ROTATION_180 || currentDisplayRotation == Surface.ROTATION_270)) {
            // For example, landscape at ROTATION_270 locks to reverse landscape, while landscape
            // at ROTATION_90 or ROTATION_0 falls through to plain landscape.
            activity.setRequestedOrientation(
               ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
          } else {
            activity.setRequestedOrientation(
               ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        } else {
          // keep the side of the portrait the display is currently rotated to
          if (supportsSensorRotation() && (currentDisplayRotation == Surface.ROTATION_180 || currentDisplayRotation == Surface.ROTATION_90)) {
            // Portrait at ROTATION_180 or ROTATION_90 locks to reverse portrait. ROTATION_0 and
            // ROTATION_270 give plain portrait.
            activity.setRequestedOrientation(
               ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
          } else {
            activity.setRequestedOrientation(
               ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        }
        // The original is recorded only after the new request succeeds. If setRequestedOrientation
        // throws, nothing is saved and a later restore leaves that activity alone.
        savedOrientations.put(activity, originalOrientation);
    }

    /**
     * Restores each recorded activity and then clears the map, so a second call without a new lock
     * changes nothing.
     */
    public void restoreOrientations() {
        if (savedOrientations == null) {
            Logger2.log(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 116));
        } else {
            if (savedOrientations.size() > 1) {
                // More than one saved entry is only logged; every entry is still restored below.
                Logger2.log(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 157));
            }
            for (Activity activity: savedOrientations.keySet()) {
                // Entries whose activity has been collected are skipped.
                if (activity != null) {
                    activity.setRequestedOrientation(savedOrientations.get(activity));
                }
            }
            savedOrientations.clear();
        }
    }
}
