package app.ad.video.loader;

/**
 * A loaded feed ad, as the feed container binds it (the ad settings are one).
 */
public interface AdItem {
}
