/*
 * Passes a real-name check result from an asynchronous callback to a blocked thread through a
 * one-element array and a latch.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/**
 * 实名查询结果：存入 verified[0] 并放行等待的线程
 */
public class VerifyResultCallback implements VerifyID.Callback {

    public final AntiStateListener owner;
    public final boolean[] verified;
    public final CountDownLatch latch;

    public VerifyResultCallback(AntiStateListener owner, boolean[] verified, CountDownLatch latch) {
        this.owner = owner;
        this.verified = verified;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean result) {
        // The value is written before countDown, so the latch's ordering makes it visible to a
        // thread that returns from await.
        verified[0] = result;
        latch.countDown();
    }
}
