// Stand-in for the MiMo ad SDK's interstitial screen for video templates (com.miui.zeus.mimo.sdk.ad.interstitial.
// InterstitialUIControllerNew): shows like InterstitialUIController, with the video's cover frame.
package com.miui.zeus.mimo.sdk.ad.interstitial;

public class InterstitialUIControllerNew extends InterstitialUIController {
}
