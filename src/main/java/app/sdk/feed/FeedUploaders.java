/*
 * Marker interface that feed plug-in controllers implement so they can be created by class name.
 */
package app.sdk.feed;

/** 信息流插件的控制器类型 */
public class FeedUploaders {
    public interface Uploader {
    }
}
