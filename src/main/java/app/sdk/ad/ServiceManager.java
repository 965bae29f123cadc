package app.sdk.ad;

import java.util.HashMap;

import app.sdk.aliyun.core.config.ConfigUtils;

/** 广告服务 */
public class ServiceManager {

    /** 广告参数：一个广告 id 的参数取自游戏的 SDK 配置中以 "广告id." 开头的条目 */
    public static class ConfigLoader {
        public static HashMap<String, String> loadConfig(String adId) {
            return ConfigUtils.getInstance().getConfigs(adId + ".");
        }
    }
}
