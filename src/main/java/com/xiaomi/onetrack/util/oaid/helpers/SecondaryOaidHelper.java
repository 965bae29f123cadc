package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

/** Stand-in for a vendor OAID service: this machine has none, so no OAID. */
public class SecondaryOaidHelper {
    public String getOaid(Context context) {
        return "";
    }
}
