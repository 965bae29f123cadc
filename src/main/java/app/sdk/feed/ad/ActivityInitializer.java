/*
 * Fixed pair of a feed ad's numeric id and its key; the id is a boxed Integer, so it may be null.
 */
package app.sdk.feed.ad;

/** 信息流广告的配置：编号和名称，插件按它找到广告的视图和控制器 */
public class ActivityInitializer {
    public final Integer id;
    public final String key;

    public ActivityInitializer(Integer id, String key) {
        this.id = id;
        this.key = key;
    }

    public Integer getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
