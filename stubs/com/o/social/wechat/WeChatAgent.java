// Stand-in for the WeChat sign-in/share agent (outside service: the WeChat app and its SDK).
// Sign-in answers with the account the setting `social.wechat.account` gives, a JSON object of the
// account's fields (e.g. -Dsocial.wechat.account={"openid":"o1","nickname":"Ann"}); none: not signed in.
// Share, invite, customer service, mini programs and opening the app are handed over to nobody:
// each is recorded in `records` and printed as one line (`WeChat <call> <arguments>`).
package com.o.social.wechat;

import android.app.Activity;

import com.app.base.AdDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.ResultCallback;

public class WeChatAgent extends AdDelegate {
    public static final String ACCOUNT_SETTING = "social.wechat.account";
    public static final List<String> records = new ArrayList<String>();

    private ALiYunUploader loginResult;
    private ALiYunUploader userInfo;
    private boolean logined;

    private static synchronized void record(String line) {
        records.add(line);
        System.out.println("WeChat " + line);
    }

    // The account's fields from the setting; null when none is given.
    private static HashMap<String, String> account() {
        String setting = System.getProperty(ACCOUNT_SETTING);
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(setting);
            HashMap<String, String> fields = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fields.put(key, json.getString(key));
            }
            return fields;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void bindAd(Activity activity, Runnable ready) {
        ready.run();
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean hasAd() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLogined() {
        return logined;
    }

    @Override
    public void login(ResultCallback callback) {
        HashMap<String, String> fields = account();
        logined = fields != null;
        loginResult = new ALiYunUploader(logined, logined ? fields : new HashMap<String, String>());
        callback.onResult(loginResult);
    }

    @Override
    public void loginWithType(int loginType, ResultCallback callback) {
        login(callback);
    }

    @Override
    public void updateUserInfo(ResultCallback callback) {
        HashMap<String, String> fields = logined ? account() : null;
        userInfo = new ALiYunUploader(fields != null, fields != null ? fields : new HashMap<String, String>());
        callback.onResult(userInfo);
    }

    @Override
    public void updateUserInfoWithType(ResultCallback callback, int delayedTime) {
        updateUserInfo(callback);
    }

    @Override
    public ALiYunUploader getAdLoader() {
        return loginResult;
    }

    @Override
    public ALiYunUploader getAdManager() {
        return userInfo;
    }

    @Override
    public void updateParams(HashMap<String, String> params) {
        record("updateParams " + params);
    }

    @Override
    public void shareAd(HashMap<String, String> params, ResultCallback callback) {
        record("share " + params);
        callback.onResult(new ALiYunUploader(true, new HashMap<String, String>()));
    }

    @Override
    public void invite(HashMap<String, String> params, ResultCallback callback) {
        record("invite " + params);
        callback.onResult(new ALiYunUploader(true, new HashMap<String, String>()));
    }

    @Override
    public void openWxCustomer(String corpId, String customUrl, ResultCallback callback) {
        record("openWxCustomer " + corpId + " " + customUrl);
        callback.onResult(new ALiYunUploader(true, new HashMap<String, String>()));
    }

    @Override
    public void launchMiniProgram(String path, String params) {
        record("launchMiniProgram " + path + " " + params);
    }

    @Override
    public void openApp() {
        record("openApp");
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, String title, String tip, ResultCallback callback) {
        callback.onResult(new ALiYunUploader(true, new HashMap<String, String>()));
    }

    @Override
    public void destroy() {
        logined = false;
        loginResult = null;
        userInfo = null;
    }
}
