// Stand-in for the GDT ad plug-in host's creative model (outside code): the public fields the plug-in fills.
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

public class AdInfo2 {
    public String value;
    public String name;
    public String text;
    public String extra;
    public String style;
    public String[] items;

    @Override
    public String toString() {
        return "value=" + value + " name=" + name + " text=" + text + " extra=" + extra + " style=" + style
                + " items=" + Arrays.toString(items);
    }
}
