package ad.video.view.feed;

/**
 * A loaded feed ad, as the template views are given it to lay out (the ad settings are one).
 */
public interface FeedAdItem {
}
