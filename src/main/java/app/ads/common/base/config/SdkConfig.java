package app.ads.common.base.config;

import app.sdk.aliyun.core.config.ConfigUtils;

/** The ad SDK's settings: its id is the app id of the SDK settings (appid). */
public class SdkConfig {
    public static final SdkConfig instance = new SdkConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    public String getId() {
        return ConfigUtils.getInstance().getConfig("appid", "");
    }
}
