package ad.video.sdk.base;

/**
 * @description: 创意基类
 */
public abstract class DownloadWorker extends EmptyMarker {

    /**
     * 创意创建
     * @param activityInitializer 创意实体
     */
    public abstract void onCreate(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );

    /**
     * 创意开始
     *
     * @param activityInitializer 创意实体
     */
    public abstract void onStart(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );

    /**
     * 创意继续
     *
     * @param activityInitializer 创意实体
     */
    public abstract void onResume(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );

    /**
     * 创意暂停
     *
     * @param activityInitializer 创意实体
     */
    public abstract void onPause(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );

    /**
     * 创意停止
     *
     * @param activityInitializer 创意实体
     */
    public abstract void onStop(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );

    /**
     * 创意销毁
     *
     * @param activityInitializer 创意实体
     */
    public abstract void onDestroy(
            ad.video.sdk.entity.ActivityInitializer activityInitializer
    );
}
