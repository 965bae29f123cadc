// Stand-in for the GDT ad plug-in host's banner container controller (outside code): shows or hides the container view.
package com.qq.e.comm.plugin.container;

import android.view.View;

public class ContainerController {
    private final View view;
    private boolean animated = true;

    public ContainerController(View view) {
        this.view = view;
    }

    public void setAnimated(boolean animated) { this.animated = animated; }
    public void show() { view.setVisibility(View.VISIBLE); }
    public void hide() { view.setVisibility(View.GONE); }
    public boolean isShowing() { return view.getVisibility() == View.VISIBLE; }
}
