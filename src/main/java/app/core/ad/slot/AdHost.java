package app.core.ad.slot;

import android.app.Activity;

/**
 * The screen a full-screen ad is shown over.
 */
public interface AdHost {
    Activity getActivity();
}
