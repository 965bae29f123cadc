package ad.video.sdk.base;

/**
 * 创意: a creative of the ad SDK, whose life the creative base class follows.
 */
public abstract class EmptyMarker {
}
