package app.sdk.common.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The SDK's screen settings, read from the shared preferences file {@link #PREFS}:
 * orientation (int), keywords (comma separated), age_type (int), token, age_url_N (the
 * age-rating page of age type N), agreement_flag (int), agreement_url_N, privacy_url_N and
 * child_url_N (the pages of company N). Before {@link #init(Activity)} every value is unset.
 */
public class SdkConfig {

    public static final String PREFS = "app_sdk_common";

    private static final SdkConfig INSTANCE = new SdkConfig();

    private SharedPreferences settings;

    public static SdkConfig shared() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        settings = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return settings == null ? null : settings.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return settings == null ? defValue : settings.getInt(key, defValue);
    }

    public int getOrientation() {
        return getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public String[] getKeywords() {
        String keywords = getString("keywords");
        return TextUtils.isEmpty(keywords) ? null : keywords.split(",");
    }

    public int getAgeType() {
        return getInt("age_type", 0);
    }

    public String getToken() {
        return getString("token");
    }

    public String getUrl(Context context, int ageType) {
        return getString("age_url_" + ageType);
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
