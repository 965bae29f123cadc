/*
 * Registers, at most once per instance, a broadcast receiver of type ActivityHolder from the
 * download package on the application. The receiver's filter has two actions and one data scheme,
 * all taken from the decrypt helpers. Because isAsync returns false, SdkBridge runs this on its
 * background executor.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;


public class ALiYunUploader implements NativeAd2 {
    /**
     * Guards only this instance; SdkBridge.initAll creates a fresh instance on every call, so a
     * second initAll call would register another receiver.
     */
    public boolean initialized;

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void init(Application application) {
        // Registers the receiver only once per instance
        if (!this.initialized) {
            this.initialized = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 154));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 118));
            // With a data scheme set, the filter only matches intents whose data uses that scheme.
            intentFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 97));
            application.registerReceiver(new Listener.NativeAd2.sdk.core.ads.download.ActivityHolder(), intentFilter);
        }
    }
}
