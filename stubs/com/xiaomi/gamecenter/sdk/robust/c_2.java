// Stand-in for the hotfix runtime's patch-query settings interface (outside code): the patch
// loader asks it for the query URL, the parameters and a small key/value store. No loader runs
// here (no patch is ever loaded), so nothing asks.
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c_2 {
    String a();

    String b();

    HashMap<String, String> c();

    String d();

    String b(String key);

    void a(String key, String value);

    void a(String key);
}
