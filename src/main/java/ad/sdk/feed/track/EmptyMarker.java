/*
 * Declares access to an Activity and click tracking for a view.
 */
package ad.sdk.feed.track;

import android.app.Activity;
import android.view.View;

public interface EmptyMarker {
    Activity getActivity();

    void trackClick(View view, String str);
}
