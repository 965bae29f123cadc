package ad.video.core.view;

/**
 * A native ad an ad source hands out (none by default).
 */
public interface NativeAd {
}
