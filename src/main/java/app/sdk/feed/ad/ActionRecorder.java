/*
 * Creates a feed plug-in controller from a class name by reflection, through one shared instance.
 */
package app.sdk.feed.ad;

import app.sdk.feed.FeedUploaders;

/** 按类名创建信息流插件的控制器（类不存在或不是控制器时为 null） */
public class ActionRecorder {
    private static final ActionRecorder instance = new ActionRecorder();

    public static ActionRecorder getInstance() {
        return instance;
    }

    public FeedUploaders.Uploader newUploader(String name) {
        try {
            // A class that does not implement Uploader gives null without being instantiated. A
            // missing class or a failing no-argument constructor is printed and also gives null.
            Class<?> type = Class.forName(name);
            if (FeedUploaders.Uploader.class.isAssignableFrom(type)) {
                return (FeedUploaders.Uploader) type.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
