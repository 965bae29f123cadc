// Stand-in for the Pangle ad SDK's obfuscated ad-request format type enum (com.bytedance.a.a.c_2): the one constant the
// tree's request builder uses as its default; a() gives the value put in the request JSON.
package com.bytedance.a.a;

public enum c_2 {
    NO_VALUE;

    public String a() {
        return name().toLowerCase();
    }
}
