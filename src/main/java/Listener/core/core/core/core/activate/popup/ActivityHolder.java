/*
 * Contract for an activation popup that show displays and dismiss closes, with clicks and window
 * attach state reported through Callback.
 */
package Listener.core.core.core.core.activate.popup;

import android.view.View;

import Listener.core.core.core.core.activate.ActivateInfo;

public interface ActivityHolder {

    void dismiss();
    void show(ActivateInfo holder, Callback callback);


    interface Callback {
        void onOpenClick(View v);
        void onCancelClick(View view);
        void onAttached();
        void onDetached();
    }
}
