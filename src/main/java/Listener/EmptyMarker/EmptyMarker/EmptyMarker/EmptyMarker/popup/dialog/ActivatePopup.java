package Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.dialog;

import android.view.View;

import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup.PopupConfig;

/** An activate popup: asks to open the app just installed. */
public interface ActivatePopup {
    void show(PopupConfig config, Callback callback);

    void dismiss();

    interface Callback {
        void onOpenClick(View v);

        void onCancelClick(View v);

        void onShown();

        void onDismissed();
    }
}
