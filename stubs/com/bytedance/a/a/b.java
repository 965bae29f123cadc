// Stand-in for the Pangle ad SDK's obfuscated ad-request value type enum (com.bytedance.a.a.b): the one constant the
// tree's request builder uses as its default; a() gives the value put in the request JSON.
package com.bytedance.a.a;

public enum b {
    NO_VALUE;

    public String a() {
        return name().toLowerCase();
    }
}
