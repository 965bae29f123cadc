// Stand-in for the Unity engine's player (a host program, not rebuilt). It records each message
// the Java side sends to the game and prints it as one line, so what the game would get can be read.
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    public static void UnitySendMessage(String gameObject, String method, String text) {
        messages.add(new String[]{gameObject, method, text});
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + text);
    }

    public void destroy() {
    }
}
