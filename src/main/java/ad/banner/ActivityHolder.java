/*
 * Lazily created singleton that starts an ad mediation SDK for the app and reports the outcome to
 * a caller's callback. init returns success at once when an earlier init already succeeded.
 * Otherwise it builds the SDK config from the package name and the debug mode, logs one value read
 * from a tracking action, and starts SDK init with the app label as its channel. The initialized
 * and retryCount fields are shared between init and the SDK listener. ActivityProvider must supply
 * an activity before init is called, because every application lookup goes through it.
 */
package ad.banner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appconfig.DebugConfig;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.core.common.base.helper.ActivityProvider;
import app.core.base.util.log.Logger2;
import ad.banner.UiHandler;

public class ActivityHolder {
    public String appName = Base64DecryptUtils.decrypt(new byte[]{}, 78);
    public static ActivityHolder instance;

    /**
     * Set to true only by the SDK success callback and cleared again on failure; while it is true,
     * init skips the SDK entirely.
     */
    public boolean initialized = false;
    /**
     * Reset to zero before each SDK init and raised by the listener on its first callback, so any
     * later success or failure callbacks from the same init are logged but not forwarded.
     */
    public int retryCount;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(String tagName, InitCallback callback) {
        if (initialized) {
            // On this cached path the callback runs synchronously on the calling thread, unlike
            // the callbacks posted through UiHandler below.
            if (callback != null) {
                callback.onSuccess();
            }
            String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 14);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 202), appName + suffix);
            return;
        }

        // Staging is on only when the application's package name equals the string from the
        // decrypt helper.
        boolean isStaging = TextUtils.equals(ActivityProvider.getActivity().getApplication().getPackageName(),
                Base64DecryptUtils.decrypt(new byte[]{}, 143));

        // The installed app label goes to the SDK as the channel; it is empty if the lookup fails.
        String channel = getAppLabel();

        // Only debug mode 1 enables SDK debugging; every other value leaves it off.
        boolean debug = (DebugConfig.getDebugMode() == 1);

        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(debug)
                .setStaging(isStaging)
                .build();

        String response;
        try {
            BaseAction baseAction = new BaseAction.Builder(ActivityProvider.getActivity().getApplication())
                    .action(HexDecryptUtils.decrypt(new byte[]{}, 254))
                    .tagId("")
                    .triggerId("")
                    .build();
            // optString returns an empty string rather than null for a missing key, so the log
            // below runs whenever the action builds without throwing.
            response = baseAction.mContent.optString(HexDecryptUtils.decrypt(new byte[]{}, 254));
        } catch (Exception ignored) {
            // the log below is skipped when the action could not be built
            response = null;
        }
        if (response != null) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 182);
            try {
                Logger2.log(tag, appName + HexDecryptUtils.decrypt(new byte[]{}, 66) + response);
            } catch (Exception ignored) {
                // ignore
            }
        }

        // Without this reset, a second init after a failure would find retryCount at 1 and forward
        // nothing to its callback.
        retryCount = 0;
        MiMoNewSdk.init(ActivityProvider.getActivity().getApplication(), tagName, channel, config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 172),
                        appName + Base64DecryptUtils.decrypt(new byte[]{}, 133) + code);
                // only the first SDK callback of each init is forwarded
                if (retryCount == 0) {
                    retryCount++;
                    // Clearing the flag lets a later init call retry the SDK instead of taking the
                    // cached path.
                    initialized = false;
                    UiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(code);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123),
                        appName + Base64DecryptUtils.decrypt(new byte[]{}, 209));
                if (retryCount == 0) {
                    retryCount++;
                    // Marked before the callback is posted, so isInitialized already reports true
                    // when the caller's onSuccess runs.
                    initialized = true;
                    UiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks PackageManager for this package's application info and returns its label, or an empty
     * string on NameNotFoundException; the local appName shadows the field.
     */
    public String getAppLabel() {
        String appName = "";
        try {
            Context context = ActivityProvider.getActivity().getApplication();
            PackageManager pm = context.getPackageManager();
            appName = pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return appName;
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code);
    }
}
