// Stand-in for the HyDJ pay library's result callback (outside code: Xiaomi's pay library).
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int code, String message);

    void onSuccess(String result);
}
