package app.ad.video.view.widget;

import android.content.Context;

import app.ad.video.view.view.ActivityHolder;

/**
 * The native view of two ads recorded under one name (the path), shown together.
 */
public class PairedNativeView extends ActivityHolder {
    public String path;

    public PairedNativeView(Context context, String path) {
        super(context, null);
        this.path = path;
    }
}
