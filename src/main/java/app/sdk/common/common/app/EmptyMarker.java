package app.sdk.common.common.app;

import android.app.Activity;
import android.text.TextUtils;

import app.sdk.common.common.config.SdkConfig;

/**
 * The agreement settings: how the agreement screen asks before closing (flag, -1 when unset)
 * and the user agreement, privacy policy and child privacy pages of each company.
 */
public class EmptyMarker {

    private static final EmptyMarker INSTANCE = new EmptyMarker();

    public static EmptyMarker getInstance() {
        return INSTANCE;
    }

    public int getFlag() {
        return SdkConfig.shared().getInt("agreement_flag", -1);
    }

    public void openAgreement(Activity activity, int companyIndex) {
        open(activity, "agreement_url_" + companyIndex);
    }

    public void openPrivacy(Activity activity, int companyIndex) {
        open(activity, "privacy_url_" + companyIndex);
    }

    public void openChild(Activity activity, int companyIndex) {
        open(activity, "child_url_" + companyIndex);
    }

    private void open(Activity activity, String key) {
        String url = SdkConfig.shared().getString(key);
        if (!TextUtils.isEmpty(url)) {
            SdkConfig.shared().openUrl(activity, url);
        }
    }
}
