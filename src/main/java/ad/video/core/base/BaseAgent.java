package ad.video.core.base;

/**
 * Base of an ad source's agent for one ad format.
 */
public abstract class BaseAgent {
    /** The ad of the source timed out. */
    public abstract void handleTimeout(String sourceName);
}
