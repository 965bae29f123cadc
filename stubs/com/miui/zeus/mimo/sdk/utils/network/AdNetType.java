// Stand-in for the MiMo ad SDK's allowed-network flags (com.miui.zeus.mimo.sdk.utils.network.AdNetType):
// one bit per network kind.
package com.miui.zeus.mimo.sdk.utils.network;

/**
 * One bit each, combined by OR: flag 9 allows Wi-Fi and 4G.
 */
public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_2G(2), NETWORK_3G(4), NETWORK_4G(8);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static boolean isWifiAllowed(int flag) {
        return (flag & NETWORK_WIFI.value) != 0;
    }

    public static boolean is2GAllowed(int flag) {
        return (flag & NETWORK_2G.value) != 0;
    }

    public static boolean is3GAllowed(int flag) {
        return (flag & NETWORK_3G.value) != 0;
    }

    public static boolean is4GAllowed(int flag) {
        return (flag & NETWORK_4G.value) != 0;
    }
}
