// Stand-in for the MiMo mediation SDK's init listener (com.xiaomi.ad.mediation.internal.config.
// IMediationConfigInitListener).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
