// Stand-in for the GDT ad plug-in host's banner container (outside code): the view tagged "gdt_container"
// in the activity's window, if any.
package com.qq.e.comm.plugin.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ContainerView {
    private final View view;

    private ContainerView(View view) {
        this.view = view;
    }

    public static ContainerView from(Context context) {
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            View found = ((Activity) context).getWindow().getDecorView().findViewWithTag("gdt_container");
            if (found != null) {
                return new ContainerView(found);
            }
        }
        return null;
    }

    public ContainerController getController() {
        return new ContainerController(view);
    }
}
