package ad.sdk.track.feed.base;

/** Base of the ad-event trackers (the rate monitor ad.sdk.feed.track.EventTracker). */
public abstract class BaseTracker {
}
