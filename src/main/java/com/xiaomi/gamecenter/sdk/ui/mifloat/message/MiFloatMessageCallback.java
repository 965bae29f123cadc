/*
 * Listener for the ball starting, incoming messages, and requests to stop or pause.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * 悬浮窗消息回调：悬浮球开始显示、收到消息、服务要求停止/暂停显示
 */
public interface MiFloatMessageCallback {
    void onFloatStart();

    void onMessage(MiMsgEntity miMsgEntity);

    void onFloatStop();

    void onFloatPause();
}
