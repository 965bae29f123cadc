package com.splash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The native splash screen the dispatcher starts with the ad action's id; the native splash view lays itself
 * into it as the current activity.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
