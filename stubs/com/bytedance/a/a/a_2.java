// Stand-in for the Pangle ad SDK's obfuscated ad-request click type enum (com.bytedance.a.a.a_2): the one constant the
// tree's request builder uses as its default; a() gives the value put in the request JSON.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name().toLowerCase();
    }
}
