/*
 * Reads the screen's pixel width and height from an Activity's display metrics, returning 0 when
 * the Activity is null.
 */
package app.device;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ALiYunUploader {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity){
        if(activity == null)return 0;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixel size of the current display metrics.
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity){
        if(activity == null) return 0;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
