/*
 * A single launch operation that opens a URL or an app package and reports whether an activity was
 * started.
 */
package sdk.core.lib.common.module.launcher;

import android.content.Context;

public interface EmptyMarker {

    boolean launch(Context context, String url, String packageName);

}
