package app.ad.common.util.image;

/**
 * The bottom-bar template's name for the ad picture loader's callback.
 */
public class ImageLoader {
    public interface ImageLoadCallback extends ad.video.common.core.image.ImageLoader.Callback {
    }
}
