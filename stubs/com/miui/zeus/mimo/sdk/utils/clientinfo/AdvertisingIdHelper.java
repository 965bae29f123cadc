// Stand-in for the MiMo ad SDK's advertising-id reader (com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper):
// Google Play services are not on this device, so the GAID it reads is empty.
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public class AdvertisingIdHelper {
    public static final AdvertisingIdHelper instance = new AdvertisingIdHelper();
    public String advertisingId = "";

    public static AdvertisingIdHelper d() {
        return instance;
    }

    public String c() {
        return advertisingId;
    }
}
