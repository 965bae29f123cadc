/*
 * Checks PrefsAccountStore over the application context under the name "app": after the
 * two-argument a call with the key "patch" and "v1", b gives back "v1"; after the one-argument a
 * call with that key, b gives null.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsAccountStoreTest {

    @Test
    public void aStoredValueIsReadBackAndRemoved() {
        PrefsAccountStore store = new PrefsAccountStore("app", RuntimeEnvironment.getApplication());
        store.a("patch", "v1");
        assertEquals("v1", store.b("patch"));
        store.a("patch");
        assertNull(store.b("patch"));
    }
}
