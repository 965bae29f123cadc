package app.ad.video.model;

/**
 * A loaded feed ad, as the bottom-bar template binds it (the ad settings are one).
 */
public interface FeedAd {
}
