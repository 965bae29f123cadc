package ad.video.view.core;

import android.view.View;

/**
 * Told when a template view has rendered its ad.
 */
public interface RenderCallback {
    void onRendered(View view, String templateName);
}
