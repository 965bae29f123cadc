// Stand-in for the MiMo ad SDK's interstitial video view (com.miui.zeus.mimo.sdk.video.interstitial.
// InterstitialVideoView): the SDK's video player view, with the callbacks its ad UI hands on to the interstitial screen.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends a_2 {
    public InterstitialVideoView(Context context) {
        super(context);
    }

    public interface d_2 {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        /** Closed. */
        void a();

        /** Clicked (the view clicked, none when the ad goes on by itself). */
        void a(View view);
    }
}
