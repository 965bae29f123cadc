package app.ad.loader.video.image;

import ad.video.common.core.image.ImageLoader;

/**
 * The feed container's name for the ad picture loader's callback.
 */
public class AdImageLoader {
    public interface ImageListener extends ImageLoader.Callback {
    }
}
