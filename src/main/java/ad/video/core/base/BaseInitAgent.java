package ad.video.core.base;

import ad.video.core.feed.AdLoadParams;

/**
 * Starts an ad source; initialized once it is ready.
 */
public abstract class BaseInitAgent extends BaseAgent {
    public boolean initialized;

    public abstract void loadSource(AdLoadParams params, InitCallback callback);

    public interface InitCallback {
    }
}
