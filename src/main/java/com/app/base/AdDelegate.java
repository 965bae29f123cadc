package com.app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.ResultCallback;

/**
 * Base of a social agent (a sign-in/share service such as WeChat or QQ): com.o.social.SocialAgentManager
 * loads each one by class name and hands the game's social calls to the agent of the type asked for.
 */
public abstract class AdDelegate {

    // Sets the agent up and runs ready once it can take calls.
    public abstract void bindAd(Activity activity, Runnable ready);

    public abstract int getAdType();

    public abstract boolean isLoaded();

    public abstract boolean hasAd();

    public abstract boolean isEnabled();

    public abstract boolean isLogined();

    public abstract void login(ResultCallback callback);

    public abstract void loginWithType(int loginType, ResultCallback callback);

    public abstract void updateUserInfo(ResultCallback callback);

    public abstract void updateUserInfoWithType(ResultCallback callback, int delayedTime);

    // The last login result (null before any)
    public abstract ALiYunUploader getAdLoader();

    // The last user info (null before any)
    public abstract ALiYunUploader getAdManager();

    public abstract void updateParams(HashMap<String, String> params);

    public abstract void shareAd(HashMap<String, String> params, ResultCallback callback);

    public abstract void invite(HashMap<String, String> params, ResultCallback callback);

    public abstract void openWxCustomer(String corpId, String customUrl, ResultCallback callback);

    public abstract void launchMiniProgram(String path, String params);

    public abstract void openApp();

    public abstract void onPermissionResult(int requestCode, String[] permissions, String title, String tip, ResultCallback callback);

    public abstract void destroy();

    // Activity callbacks: an agent that needs one overrides it.
    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityEnd(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityNewIntent(Activity activity) {
    }

    public void onActivityRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityConfigChanged(Activity activity, Configuration newConfig) {
    }

    public void onActivitySaveState(Activity activity, Bundle outState) {
    }
}
