package app.sdk.aliyun.core.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The game's SDK settings: key=value lines read from the file that the system property
 * {@code sdk.config} names (none: no settings).
 */
public class ConfigUtils {
    private static ConfigUtils instance;
    private final Properties values = new Properties();

    public static synchronized ConfigUtils getInstance() {
        if (instance == null) {
            instance = new ConfigUtils();
        }
        return instance;
    }

    private ConfigUtils() {
        load();
    }

    /** (Re)reads the settings file over the settings held. */
    public void load() {
        String path = System.getProperty("sdk.config");
        if (path != null && !path.isEmpty()) {
            try (InputStream in = new FileInputStream(path)) {
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public String getConfig(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** The settings whose key starts with the prefix, under the rest of their key. */
    public HashMap<String, String> getConfigs(String prefix) {
        HashMap<String, String> configs = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                configs.put(key.substring(prefix.length()), values.getProperty(key));
            }
        }
        return configs;
    }

    public void setConfig(String key, String value) {
        values.setProperty(key, value);
    }
}
