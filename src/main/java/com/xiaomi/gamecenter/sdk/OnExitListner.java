package com.xiaomi.gamecenter.sdk;

/**
 * 退出对话框回调：10001 确认退出，10002 取消（继续游戏）
 */
public interface OnExitListner {
    void onExit(int code);
}
