/*
 * A Runnable that passes its list of entries to ConfigManager2.storeEntries for the given store,
 * logging the list first when debug logging is on.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class InsertTask implements Runnable {
    public final ArrayList items;
    public final ConfigManager2 store;

    public InsertTask(ConfigManager2 store, ArrayList entries) {
        this.items = entries;
        this.store = store;
    }

    @Override
    public void run() {
        // The guard avoids building the list's string form when debug logging is off.
        if (Logger2.debugEnabled) {
            StringBuilder entryInfo = new StringBuilder();
            entryInfo.append(HexDecryptUtils.decrypt(new byte[]{}, 53));
            entryInfo.append(items);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 140), entryInfo.toString());
        }
        ConfigManager2.storeEntries(store, items);
    }
}
