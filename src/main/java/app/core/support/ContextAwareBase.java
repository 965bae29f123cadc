/*
 * Abstract base whose subclasses implement onInit and onAttach; both public flags start false.
 */
package app.core.support;

import android.content.Context;

public abstract class ContextAwareBase {
    public boolean initialized;
    public boolean enabled;

    public ContextAwareBase() {
    }

    public abstract void onInit(Context context);

    public abstract void onAttach(Context context);
}
