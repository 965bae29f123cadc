package ad.video.view.feed;

/**
 * A loaded feed ad, as the slot views are given it to lay out (the ad settings are one).
 */
public interface FeedAdView {
}
