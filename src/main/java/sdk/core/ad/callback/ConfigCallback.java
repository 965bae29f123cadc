/*
 * Receives a unit's stored info and loader; either one is null when that unit has not been loaded.
 */
package sdk.core.ad.callback;

import sdk.core.ad.model.ALiYunUploader;
import sdk.core.ad.model.AdUnitInfo;

public interface ConfigCallback {
    void onConfigLoaded(AdUnitInfo ad, ALiYunUploader l);
}
