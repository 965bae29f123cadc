/*
 * Hosts the Unity player as an Android activity and acts as a two-way bridge between Unity and the
 * SdkBridge singleton. Calls from the Unity side arrive as public methods that mostly pass their
 * arguments on to SdkBridge.getInstance(); many UI-facing ones are wrapped in a Runnable handed to
 * PackageStateHelper.execute. Results travel back the other way: SDK callbacks post
 * AccountLevelResult, EmptyMarker or plain String events on the default EventBus, the three
 * @Subscribe handlers receive them on the main thread, and each handler builds a text payload for
 * UnityPlayer.UnitySendMessage. Activity lifecycle callbacks are relayed to a
 * DeeplinkLifecycleDelegate, whose Lifecycle also serves as this activity's own. onCreate must run
 * first, because it registers the EventBus subscriber and sets gameManager, which the key, pause
 * and resume handlers dereference.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.aliyun.base.ad.PackageStateHelper;
import app.sdk.aliyun.base.ad.Logger2;
import app.sdk.aliyun.base.ad.DataDecoder;
import app.sdk.aliyun.base.misc.ALiYunUploader;
import app.sdk.aliyun.base.util.DisplayUtils;
import app.sdk.aliyun.core.bridge.GameConfig;
import app.sdk.aliyun.core.config.ConfigUtils;
import app.sdk.bridge.SdkBridge;
import app.sdk.bridge.DeeplinkLifecycleDelegate;
import app.sdk.bridge.EmptyMarker;
import app.sdk.bridge.AccountLevelResult;
import app.sdk.bridge.debug.DebugTool;

/**
 * The Unity player comes from UnityPlayerActivity, so each lifecycle override below calls super to
 * keep that inherited handling. LifecycleOwner is met by returning gameLifecycle's Lifecycle
 * rather than one owned by this class. The payment lists and the tap counters are plain instance
 * state: they live only as long as this activity object and are not saved across recreation.
 */
public class eoheck extends UnityPlayerActivity implements LifecycleOwner,IStart {
    /**
     * Wall-clock time in milliseconds of the first tap of the current burst on the corner view
     * built in test(). It is not moved by later taps, so the 2000 ms window is measured from the
     * first tap; 0 means no burst is in progress, and onCreate and the fifth tap both reset it to
     * 0.
     */
    private long clickStartTime;
    /**
     * Number of taps counted in the current burst. A tap outside the window restarts it at 1, and
     * reaching 5 inside the window launches the debug tool and resets it to 0.
     */
    private int clickCount;
    /**
     * Built during field initialisation, before onCreate runs, so getLifecycle() already has a
     * delegate to ask when init() adds the SDK observer.
     */
    public DeeplinkLifecycleDelegate gameLifecycle =new DeeplinkLifecycleDelegate(eoheck.this);

    /**
     * Stays null until init() runs inside onCreate. onKeyDown, onKeyUp, onPause, onResume and
     * isExistModule use this field directly instead of SdkBridge.getInstance(), so calling them
     * before onCreate throws a NullPointerException.
     */
    public SdkBridge gameManager;

    /**
     * Log tag for the Logger2 and Log calls; it is an instance field, filled once when the object
     * is constructed.
     */
    private String TAG = Base64DecryptUtils.decrypt(new byte[]{},246);

    /**
     * Amounts of payments whose result matched the success string in PayResultCallUnity, in
     * arrival order. GetPayList reads them and ClearPayList removes them one entry at a time;
     * nothing else adds to or empties the list.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * One entry per recorded payment: tradeId, a fixed separator, then the amount.
     * ClearTradeIdList finds entries by substring, which works because the trade id is the leading
     * part of each entry.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Like tradeList, but each entry also carries the balance after a second separator: tradeId,
     * separator, amount, separator, balance.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * Reports a permission result to Unity as one JSON object holding requestCode, the type chosen
     * by onRequestPermissionsResult and an array with one object per permission. Type 0 means all
     * granted, 1 a denial where the system will not show a rationale for the first permission, 2 a
     * denial where it will, and 3 a request code other than 1.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int type)
    {
        try{
            JSONObject jsRoot=new JSONObject();
            JSONArray jsDetail=new JSONArray();

            // The loop reads grantResults at the same index as permissions, so it expects both
            // arrays to have the same length; a shorter grantResults throws inside the try and the
            // whole message is dropped. An empty permissions array yields an empty detail array
            // that is still sent.
            for (int i = 0; i < permissions.length; i++) {
                // Each element is made by joining fixed text around the permission name and its
                // grant result and parsing that as JSON, so a name containing quotes or other
                // characters that break the JSON makes the constructor throw and nothing reaches
                // Unity.
                String jsonResult= HexDecryptUtils.decrypt(new byte[]{},114)+ permissions[i] +Base64DecryptUtils.decrypt(new byte[]{},208)+ grantResults[i] +Base64DecryptUtils.decrypt(new byte[]{},254);
                JSONObject json = new JSONObject(jsonResult);
                jsDetail.put(json);
            }
            jsRoot.put(Base64DecryptUtils.decrypt(new byte[]{},121),requestCode);
            jsRoot.put(Base64DecryptUtils.decrypt(new byte[]{},141),type);
            jsRoot.put(Base64DecryptUtils.decrypt(new byte[]{},13),jsDetail);
            Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{},115)+jsRoot.toString());

            // Unity receives the serialised jsRoot string and has to parse the JSON itself.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},30), HexDecryptUtils.decrypt(new byte[]{},176), jsRoot.toString());

        }catch (Exception e){
            // Any failure while building or sending is only printed; Unity gets no reply for this
            // permission request.
            e.printStackTrace();
        }
    }

    /**
     * Sends the string unchanged as the message body; adevent calls this with the event's ad id
     * when the event type is 0.
     */
    public void AdClickedCall(String adType){
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},145),Base64DecryptUtils.decrypt(new byte[]{},88),adType);
    }



    /**
     * Formats eight properties of the ad event into one string with a fixed format pattern, then
     * sends two messages in order: the formatted result first and adEvent.toString() second. The
     * boolean is chosen by adevent from the event's error code, not read from the event here.
     */
    public void AdResultCall(boolean isSuccess, EmptyMarker adEvent) {

        String result=String.format(HexDecryptUtils.decrypt(new byte[]{},125),
                adEvent.getAdId(),
                isSuccess,
                adEvent.getRetryCount(),
                adEvent.getMessage(),
                adEvent.getAdSource(),
                adEvent.getAdPosition(),
                adEvent.getAdResult(),
                adEvent.getDuration()
        );
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},15),Base64DecryptUtils.decrypt(new byte[]{},66), result);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},61),Base64DecryptUtils.decrypt(new byte[]{},177), adEvent.toString());
    }

    public boolean CDKeyIsSupport(){
        return SdkBridge.getInstance().CDKeyIsSupport();
    }

    /**
     * Removes only the first entry equal to amount, so two payments of the same amount need two
     * calls; an amount with no match leaves the list unchanged. The break matters because remove
     * shifts later items down, and without it the loop would skip the element after each removal.
     */
    public void ClearPayList(int amount){
        for(int i=0;i<payList.size();i++){
            // intValue() compares by value; comparing the Integer objects with == would depend on
            // boxing identity and fail for larger amounts.
            if(payList.get(i).intValue()==amount){
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Matches by substring, not equality, and removes only the first hit. For example, with
     * entries starting "A123" and "A12", the call with "A12" removes the "A123" entry because it
     * comes first and contains "A12". An empty tradeOrder matches the first entry, since every
     * string contains the empty string.
     */
    public void ClearTradeIdList(String tradeOrder){
        for(int i=0;i<tradeList.size();i++){
            if(tradeList.get(i).contains(tradeOrder)){
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Same first-substring-match removal as ClearTradeIdList, applied to the list that also
     * carries balances; the two lists are cleared independently, so callers must clear each one
     * they read.
     */
    public void ClearTradeInfoList(String tradeOrder){
        for(int i=0;i<tradeInfoList.size();i++){
            if(tradeInfoList.get(i).contains(tradeOrder)){
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Copies the recorded trade entries into a new array and logs each one; the list itself is not
     * changed, so the same entries come back until ClearTradeIdList removes them.
     */
    public String[] GetLostTradeIdList(){
        String[] tradeOrders=new String[tradeList.size()];
        for(int i=0;i<tradeList.size();i++){
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{},153)+tradeList.get(i));
            tradeOrders[i]=tradeList.get(i);
        }
        return tradeOrders;
    }

    /**
     * Returns a snapshot array of the trade-info entries without clearing them.
     */
    public String[] GetLostTradeInfoList(){
        String[] tradeOrders=new String[tradeInfoList.size()];
        for(int i=0;i<tradeInfoList.size();i++){
            tradeOrders[i]=tradeInfoList.get(i);
        }
        return tradeOrders;
    }

    /**
     * Unboxes every recorded amount into a new int array, in the order the payments were recorded.
     */
    public int[] GetPayList(){
        int[] data=new int[payList.size()];
        for(int i=0;i<payList.size();i++){
            data[i]=payList.get(i).intValue();
        }
        return data;
    }

    public void OpenWebGLGame(String url) {
        SdkBridge.getInstance().OpenWebGLGame(url);
    }

    /**
     * 充值回调给Unity
     */
    public void PayResultCallUnity(String result, int amount, String balance, String tradeId) {
        // Starting value for the message; it stays in place when result matches none of the three
        // known strings, and the trade id is still appended below.
        String info= HexDecryptUtils.decrypt(new byte[]{},93);
        // Only this first branch records the payment in payList, tradeList and tradeInfoList, so
        // only results matching this string show up in the lost-order getters. result.equals
        // throws if result is null, since the SDK's value is the receiver.
        if(result.equals(Base64DecryptUtils.decrypt(new byte[]{},187))){
            // Autoboxes the amount into the list; ClearPayList later removes it by numeric value.
            payList.add(amount);
            tradeList.add(tradeId+ HexDecryptUtils.decrypt(new byte[]{},33)+amount);
            tradeInfoList.add(tradeId+Base64DecryptUtils.decrypt(new byte[]{},64)+amount+Base64DecryptUtils.decrypt(new byte[]{},29)+balance);
            Log.e(TAG,Base64DecryptUtils.decrypt(new byte[]{},53)+tradeId+Base64DecryptUtils.decrypt(new byte[]{},100)+amount+ HexDecryptUtils.decrypt(new byte[]{},141)+balance);

            // Message body for this branch: amount, separator, balance; the other two branches
            // build the same shape with different separators.
            info=amount+Base64DecryptUtils.decrypt(new byte[]{},126)+balance;
        }else if(result.equals(Base64DecryptUtils.decrypt(new byte[]{},235))){
            info=amount+ HexDecryptUtils.decrypt(new byte[]{},150)+balance;
        }else if(result.equals(Base64DecryptUtils.decrypt(new byte[]{},65))){
            info=amount+ HexDecryptUtils.decrypt(new byte[]{},66)+balance;
        }

        // The trade id is appended in every case, so Unity always gets it at the end of the
        // payload regardless of which branch ran.
        info=info+Base64DecryptUtils.decrypt(new byte[]{},145)+tradeId;
        Log.e(TAG,Base64DecryptUtils.decrypt(new byte[]{},26)+info);
        // Called from the AccountLevelResult handler for type 11, so this runs on the main thread.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},76),Base64DecryptUtils.decrypt(new byte[]{},230), info);
    }

    /**
     * The TJ methods from here down pass their arguments straight to the matching SdkBridge method
     * and add no logic of their own.
     */
    public void TJBonus(double coin, int type) {
        SdkBridge.getInstance().bonus(coin, type);
    }

    public void TJBuy(String item, int amount, double price) {
        SdkBridge.getInstance().buy(item, amount, price);
    }

    public void TJChargeResult(String reason) {
        SdkBridge.getInstance().TJChargeResult(reason);
    }

    public void TJCustomEvent(String eventId) {
        SdkBridge.getInstance().TJCustomEvent(eventId);
    }

    public void TJEventValue(String eventId, HashMap<String, String> map, int code) {
        SdkBridge.getInstance().TJEventValue(eventId, map, code);
    }

    public void TJPay(double cash, double coin, int source) {
        SdkBridge.getInstance().TJPay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String item, int coin, double price, int code) {
        SdkBridge.getInstance().TJPayAndBuy(cash, item, coin, price, code);
    }

    public void TJPayCharge(String payType, int payChannel, int rate) {
        // Argument order differs from this method's own: payType goes first, SdkBridge's current
        // default pay type is inserted second, then payChannel and rate.
        SdkBridge.getInstance().reportPayResult(payType, SdkBridge.getInstance().getDefaultPayType(), payChannel, rate);
    }

    public void TJProfileSignIn(String accountId, String accountType) {
        SdkBridge.getInstance().profileSignIn(accountId, accountType);
    }

    public void TJProfileSignOff() {
        SdkBridge.getInstance().profileSignOff();
    }

    public void TJUse(String item, int amount, double price) {
        SdkBridge.getInstance().use(item, amount, price);
    }

    /**
     * Sent for AccountLevelResult type 28; level+"" turns a null level into the text "null"
     * instead of throwing.
     */
    public void accountLevelUnity(String level) {
        Logger2.debug(TAG,Base64DecryptUtils.decrypt(new byte[]{},50)+level);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},7),Base64DecryptUtils.decrypt(new byte[]{},43), level+"");
    }
    /**
     * 广告相关，广告总回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(EmptyMarker adEvent) {
        // A null event is ignored, so nothing reaches Unity for it.
        if(adEvent==null){
            return;
        }
        // The id, type and error code are read up front; the error code only matters for event
        // type 3.
        String adId=adEvent.getAdId();
        String adType=adEvent.getAdType();
        int errorCode=adEvent.getErrorCode();
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{},220),Base64DecryptUtils.decrypt(new byte[]{},173)+adEvent.getEventType()+Base64DecryptUtils.decrypt(new byte[]{},62)+adId);

        // Type 0 is forwarded as a click with the ad id. Type 3 is forwarded as a result, unless
        // the ad type equals a fixed string, and counts as success only when the error code is 0,
        // so an error code of 5 sends false. Every other event type is only logged.
        if (adEvent.getEventType() == 0) {
            AdClickedCall(adId);
        } else if (adEvent.getEventType() == 3 && !adType.equals(Base64DecryptUtils.decrypt(new byte[]{},164))) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{},64), HexDecryptUtils.decrypt(new byte[]{},117) + errorCode);
            if (errorCode == 0) {
                AdResultCall(true, adEvent);
            } else {
                AdResultCall(false, adEvent);
            }
        }
    }

    /**
     * Runs the SDK's exit through PackageStateHelper.execute instead of calling it directly; the
     * same wrapper is used below for level events, page timing, opening pages and paying.
     */
    public void applicationExit(){
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().applicationExit();
            }
        });
    }

    /**
     * Sent for AccountLevelResult type 24. Non-empty input is parsed as JSON: a code field is
     * read, and when it is 0, a nested payload is decoded with DataDecoder.decode and parsed again
     * to read a time value. Unity gets code, the raw jsData and the time joined by fixed
     * separators; for example input whose code is 3 produces code 3 with time 0.
     */
    public void authCertifyCallUnity(String jsData) {
        Logger2.debug(TAG,jsData);
        // Null or empty input skips parsing and goes straight to the else branch, which sends
        // jsData between two fixed strings with no code or time.
        if(!TextUtils.isEmpty(jsData)) {
            // Defaults used when the fields are absent: code 1, time 0. Because the values are set
            // as parsing proceeds, a failure part way keeps whatever was already read.
            int code=1;
            int certifiedTime=0;
            boolean parsed=false;
            try {
                // 解析 JSON 数据
                try {
                    JSONObject json = new JSONObject(jsData);
                    if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 97))) {
                        code = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                        if (code == 0 && json.has(Base64DecryptUtils.decrypt(new byte[]{}, 178))) {
                            // The inner payload is encoded text, so it must go through
                            // DataDecoder.decode before it can be parsed as JSON.
                            String data = DataDecoder.decode(json.getString(HexDecryptUtils.decrypt(new byte[]{}, 121)));
                            JSONObject temp = new JSONObject(data);
                            if (temp.has(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
                                certifiedTime = temp.getInt(HexDecryptUtils.decrypt(new byte[]{}, 115));
                            }
                        }
                    }
                    // Set only when parsing reached the end without a JSONException; it decides
                    // which of the two final messages is sent.
                    parsed=true;
                } catch (JSONException e) {
                    // A malformed JSON input is logged and falls through with parsed false, so
                    // Unity still gets a message with time "0".
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 5));
                }
            } catch (Throwable e) {
                // Any other throwable, such as one from DataDecoder.decode, still sends a message
                // with time "0" first so Unity is not left waiting, and then propagates to the
                // caller.
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},179), HexDecryptUtils.decrypt(new byte[]{},14),code + Base64DecryptUtils.decrypt(new byte[]{},68) + jsData + HexDecryptUtils.decrypt(new byte[]{},193) + "0");
                // The rethrow needs no throws clause because JSONException is already caught
                // inside, so only unchecked throwables can reach this catch.
                throw e;
            }
            // A successful parse sends the time that was read, which is still 0 when the nested
            // time field was missing or the code was not 0.
            if(parsed) {
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},236), HexDecryptUtils.decrypt(new byte[]{},74),code+ HexDecryptUtils.decrypt(new byte[]{},138)+jsData+Base64DecryptUtils.decrypt(new byte[]{},10)+certifiedTime);
            } else {
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 141), code + Base64DecryptUtils.decrypt(new byte[]{}, 180) + jsData + HexDecryptUtils.decrypt(new byte[]{}, 101) + "0");
            }
        } else {
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},157), HexDecryptUtils.decrypt(new byte[]{},184), Base64DecryptUtils.decrypt(new byte[]{},189) + jsData + Base64DecryptUtils.decrypt(new byte[]{},5));
        }
    }

    /**
     * The wrappers from here to consumePayOrder return or perform SdkBridge's result directly,
     * without checks of their own.
     */
    public int authState(){
        return SdkBridge.getInstance().authState();
    }

    public void cashMoney(int cashChannel, String cashAccount, String cashName, float cash, int pointNum) {
        SdkBridge.getInstance().cashMoney(cashChannel, cashAccount, cashName, cash, pointNum);
    }

    public void certification(String name, String idCardNo) {
        SdkBridge.getInstance().certification(name, idCardNo);
    }

    public void checkOrderId(String oid) {
        SdkBridge.getInstance().checkOrderId(oid);
    }

    public void closeAccount() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().closeAccount();
            }
        });
    }

    public void closeAd(String entryId) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().closeAd(entryId);
            }
        });
    }

    public void closeAutoPos(String pos) {
        SdkBridge.getInstance().closeAutoPos(pos);
    }

    public void closeMSGAD(String pos) {
        SdkBridge.getInstance().closeMSGAD(pos);
    }

    /**
     * Returns SdkBridge's answer for the given order unchanged.
     */
    public String consumePayOrder(String p) {
        return SdkBridge.getInstance().consumePayOrder(p);
    }

    /*
   * 开屏广告回调
   */
    public void coolSplashCallUnity(String jsData, String jsErrMsg)
    {
        // Concatenation turns a null jsData or jsErrMsg into the text "null" instead of throwing.
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{},243)+jsData+Base64DecryptUtils.decrypt(new byte[]{},214)+jsErrMsg);
        // The leading "" forces string concatenation, so the payload is jsData, a fixed separator,
        // then jsErrMsg. Reached through AccountLevelResult type 25.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},135), HexDecryptUtils.decrypt(new byte[]{},216),""+jsData+HexDecryptUtils.decrypt(new byte[]{},44)+jsErrMsg);
    }

    public void downloadApp(String url){
        SdkBridge.getInstance().downloadApp(url);
    }

    /**
     * Central dispatcher for AccountLevelResult events, run on the main thread because of
     * ThreadMode.MAIN, so SDK callbacks on other threads still reach Unity from the main thread.
     * The type picks the handler and getArgs() is read by position with casts, so a wrong argument
     * count or type throws ClassCastException or ArrayIndexOutOfBoundsException. Types with no
     * case, such as 10 and 19, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AccountLevelResult result) {
        if(result==null){
            return;
        }
        // The args array is cast element by element below; the poster must put arguments in the
        // order each handler expects.
        Object[] parm=result.getArgs();
        switch (result.getType()){
            case 0:
                // Posted by login() with a single Boolean. Unboxing a null Boolean here would
                // throw a NullPointerException.
                loginResultCallUnity((Boolean) parm[0]);
                break;
            case 1:
            // Type 1 comes from getUserInfo and type 2 from loginAndGetUserInfo; both deliver a
            // success flag and a data string and share the same Unity message.
            case 2:
                getUserInfoResultCallUnity((Boolean) parm[0],(String) parm[1]);
                break;
            case 5:
                requestCashInfoCallUnity((Integer)parm[0],(Integer) parm[1],(String)parm[2]);
                break;
            case 6:
                requestIntegralDataCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 7:
                requestNetCashInfoCallUnity((Integer)parm[0],(String) parm[1],(String)parm[2]);
                break;
            case 8:
                requestInviteInfoCallUnity((Integer)parm[0],(String) parm[1],(String)parm[2]);
                break;
            case 4:
                requestGameParamCallUnity((String)parm[0],(Integer) parm[1]);
                break;
            case 12:
                requestHbGroupInfoCallUnity((Integer)parm[0],(String) parm[1],(String)parm[2]);
                break;
            case 15:
                requestPvpInfoCallUnity((Integer)parm[0],(String) parm[1],(String)parm[2]);
                break;
            case 11:
                // The four payment arguments are cast to String, Integer, String and String in
                // that order to match PayResultCallUnity.
                PayResultCallUnity((String) parm[0],(Integer) parm[1],(String)parm[2],(String)parm[3]);
                break;
            case 21:
                msgAdResultCall((String) parm[0]);
                break;
            case 22:
                // Posted by openWxCustomer with the nickname first and the head URL second.
                openWxCustomerResultCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 13:
                requestQuestionCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 16:
                requestSurveyCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 24:
                authCertifyCallUnity((String) parm[0]);
                break;
            case 17:
                requestApkUpdateCallUnity((String) parm[0]);
                break;
            case 3:
                requestPushInfoCallUnity((Boolean) parm[0]);
                break;
            case 25:
                coolSplashCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 18:
                requestGetNodeInfoCallUnity();
                break;
            case 20:
                onAdStart((Boolean) parm[0],(String) parm[1]);
                break;
            case 23:
                reportUserDataCallUnity((String) parm[0],(Integer) parm[1],(String) parm[2]);
                break;
            case 14:
                requestCDKeyCallUnity((String) parm[0],(String) parm[1],(String) parm[2]);
                break;
            case 26:
                unshippedCallUnity((String) parm[0],(String) parm[1]);
                break;
            case 27:
                questionnaireUnity((Boolean) parm[0]);
                break;
            case 28:
                accountLevelUnity((String)parm[0]);
                break;
            case 9:
                requestGetSceneNameCallUnity();
                break;
        }
    }

    /**
     * From here the calls through getXyxConfigString are plain pass-throughs to SdkBridge; only
     * the ones with extra logic are noted.
     */
    public void exposure(String adId, String channel) {
        SdkBridge.getInstance().exposure(adId, channel);
    }

    /**
     * Wrapped in PackageStateHelper.execute like the other level events; arg0 and arg1 are
     * captured by the Runnable as effectively final values.
     */
    public void failLevel(String arg0, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().failLevel(arg0,arg1);
            }
        });
    }

    public void finishLevel(String arg0, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().finishLevel(arg0,arg1);
            }
        });
    }


    public void gameHolidays() {
        SdkBridge.getInstance().gameHolidays();
    }

    public void gameSystemBind(String uid, String token, String cid, String game, String game_token, int request_from) {
        SdkBridge.getInstance().gameSystemBind(uid,token,cid,game,game_token,request_from);
    }

    /**
     * The leading integer chooses the SdkBridge operation: 1001 is used for login and register,
     * 1002 for query, and gameSystemReport sends 2001 to a separate method.
     */
    public void gameSystemLogin(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, int arg7, HashMap<String, String> arg8, String arg9, String arg10, String arg11) {
        SdkBridge.getInstance().gameSystemLogin(1001,arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11);
    }

    public void gameSystemQuery(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, int arg7, HashMap<String, String> arg8, String arg9, String arg10, String arg11) {
        SdkBridge.getInstance().gameSystemLogin(1002,arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11);
    }

    public void gameSystemRegister(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, HashMap<String, String> arg7, String arg8, String arg9, String arg10) {
        // Register shares operation 1001 with login and sends an empty string in the first slot,
        // shifting its own arguments one position to the right.
        SdkBridge.getInstance().gameSystemLogin(1001,"",arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10);
    }

    public void gameSystemReport(String arg0, int arg1, int arg2, int arg3, HashMap<String, String> arg4, String arg5, String arg6) {
        // Same argument shape as the string-map overload further down, but this one passes the
        // caller's HashMap through.
        SdkBridge.getInstance().gameSystemReport(2001,arg0,arg1,arg2,arg3,arg4,arg5,arg6);
    }

    public void getAccountLevel() {
        SdkBridge.getInstance().getAccountLevel();
    }

    public String getAdPositionParam(String pos, String key) {
        return SdkBridge.getInstance().getAdPositionParam(pos,key);
    }

    public String getAndroidId() {
        return SdkBridge.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return SdkBridge.getInstance().getAppKey();
    }

    public String getAppName() {
        return SdkBridge.getInstance().getAppName();
    }

    public String getAppid() {
        return SdkBridge.getInstance().getAppid();
    }

    public String getAssetsFileData(String name) {
        return SdkBridge.getInstance().getAssetsFileData(name);
    }

    public boolean getAuditSwitch() {
        return SdkBridge.getInstance().getAuditSwitch();
    }

    public String getAutoNodeInfo() {
        return SdkBridge.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String pos) {
        return SdkBridge.getInstance().getBannerHeight(pos);
    }

    public void getBlackConfig(String channel) {
        SdkBridge.getInstance().getBlackConfig(channel);
    }

    public int getButtonType(int codeType) {
        return SdkBridge.getInstance().getButtonType(codeType);
    }

    public String getBuyChannel() {
        return SdkBridge.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return SdkBridge.getInstance().getBuyUserId();
    }

    public void getCashConfig() {
        SdkBridge.getInstance().getCashConfig();
    }

    public String getChannel() {
        return SdkBridge.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return SdkBridge.getInstance().getChargeStatus();
    }

    public void getChatList() {
        SdkBridge.getInstance().getChatList();
    }

    public String getCity() {
        return SdkBridge.getInstance().getCity();
    }

    public String getConfigValue(String keyName) {
        return SdkBridge.getInstance().getConfigValue(keyName);
    }

    public String getConfigVigameValue(String keyVal) {
        return SdkBridge.getInstance().getConfigVigameValue(keyVal);
    }

    public boolean getConsumeOrderSwitch() {
        return SdkBridge.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return SdkBridge.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String key) {
        return SdkBridge.getInstance().getCustomSwitch(key);
    }

    public String getDefaultFeeInfo() {
        return SdkBridge.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int integer) {
        return SdkBridge.getInstance().getDefaultFeeItem(integer);
    }

    public int getDefaultPayType() {
        return SdkBridge.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String uid) {
        SdkBridge.getInstance().getDhmInfo(uid);
    }

    public String getDnid() {
        return SdkBridge.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return SdkBridge.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int type) {
        return SdkBridge.getInstance().getFeeInfoByType(type);
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        return SdkBridge.getInstance().getFeeItemByTypeAndId(type,id);
    }

    public void getGameNoticeConfig() {
        SdkBridge.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int index) {
        return SdkBridge.getInstance().getGiftCtrlFlagUse(index);
    }

    public void getHbGroupMsg(int arg0, String arg1) {
        SdkBridge.getInstance().getHbGroupMsg(arg0,arg1);
    }

    public int getHideAdFlag() {
        return SdkBridge.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String arg0, String arg1) {
        return SdkBridge.getInstance().getHostUrl(arg0,arg1);
    }

    public String getImei() {
        return SdkBridge.getInstance().getImei();
    }

    public String getImsi() {
        return SdkBridge.getInstance().getImsi();
    }

    public void getIntegralData() {
        SdkBridge.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int arg0, int arg1) {
        SdkBridge.getInstance().getInviteDevoteList(arg0,arg1);
    }

    public void getInviteDrawList(int arg0, int arg1) {
        SdkBridge.getInstance().getInviteDrawList(arg0,arg1);
    }

    public void getInviteInfo() {
        SdkBridge.getInstance().getInviteInfo();
    }

    public String getIp() {
        return SdkBridge.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return SdkBridge.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return SdkBridge.getInstance().getKeyEnable();
    }

    public String getLaunchOption() {
        return SdkBridge.getInstance().getLaunchOption();
    }

    /**
     * Returns the delegate's Lifecycle, so the observer that init() adds is driven by whatever
     * state gameLifecycle reports.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    public void getLoginNoticeConfig() {
        SdkBridge.getInstance().getLoginNoticeConfig();
    }

    public void getLostOrderData() {
        SdkBridge.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        SdkBridge.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return SdkBridge.getInstance().getLsn();
    }

    public void getMailConfig(String channel) {
        SdkBridge.getInstance().getMailConfig(channel);
    }

    public int getMarketType() {
        return SdkBridge.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return SdkBridge.getInstance().getMusicVolume();
    }

    public String getNativeData(String key) {
        return SdkBridge.getInstance().getNativeData(key);
    }

    public int getNetState() {
        return SdkBridge.getInstance().getNetState();
    }

    public String getOaid() {
        return SdkBridge.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return SdkBridge.getInstance().getOpenGLVersion();
    }

    public void getOrderData(String arg) {
        SdkBridge.getInstance().getOrderData(arg);
    }

    public void getOrderDataV3(String arg) {
        SdkBridge.getInstance().getOrderDataV3(arg);
    }

    public String getPkgName() {
        return SdkBridge.getInstance().getPkgName();
    }

    public String getPrjid() {
        return SdkBridge.getInstance().getPrjid();
    }

    public void getProdouctData() {
        SdkBridge.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        SdkBridge.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return SdkBridge.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        SdkBridge.getInstance().getQuestionWinConfig();
    }

    public String getRedPacketSwitch() {
        return SdkBridge.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        SdkBridge.getInstance().getReportUserData();
    }

    public String getSignature() {
        return SdkBridge.getInstance().getSignature();
    }

    public int getSurveyResState() {
        return SdkBridge.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        SdkBridge.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        SdkBridge.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return SdkBridge.getInstance().getTasksActvitys();
    }

    public String getUnshippedOrderList() {
        return SdkBridge.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        SdkBridge.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return SdkBridge.getInstance().getUpdateInfo();
    }

    /**
     * The SDK result is not sent to Unity directly: the callback posts AccountLevelResult type 1,
     * and the main-thread subscriber then calls getUserInfoResultCallUnity, whatever thread the
     * callback ran on.
     */
    public void getUserInfo(int type) {
        SdkBridge.getInstance().getUserInfo(type, new SdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean arg0, String arg1) {
                EventBus.getDefault().post(new AccountLevelResult(1,arg0,arg1));
            }
        });
    }


    /**
     * Appends one of two fixed suffixes chosen by the success flag, so Unity tells the outcome
     * from the end of the string.
     */
    public void getUserInfoResultCallUnity(boolean isSuccess,String data) {
        String jsData=data;
        if(isSuccess){
            jsData=jsData+Base64DecryptUtils.decrypt(new byte[]{},249);
        }else{
            jsData=jsData+Base64DecryptUtils.decrypt(new byte[]{},146);
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},163), HexDecryptUtils.decrypt(new byte[]{},48)+jsData);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},135), Base64DecryptUtils.decrypt(new byte[]{},20),jsData);
    }

    public void getUserSysInfo(String key) {
        SdkBridge.getInstance().getUserSysInfo(key);
    }

    public String getUuid() {
        return SdkBridge.getInstance().getUuid();
    }

    public void getVerForNet() {
        SdkBridge.getInstance().getVerForNet();
    }

    public String getVerName() {
        return SdkBridge.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return SdkBridge.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        SdkBridge.getInstance().getWeChatInfo(type);
    }
    public String getWifiSSID() {
        return SdkBridge.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return SdkBridge.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return SdkBridge.getInstance().grantedPermission(permission);
    }
    public void hideUpdateWin() {
        SdkBridge.getInstance().hideUpdateWin();
    }


    public boolean identityCardVerification(String papersNumber) {
        return SdkBridge.getInstance().identityCardVerification(papersNumber);
    }

    /**
     * Order matters: the debug tool is set up first, then the SdkBridge singleton is stored in
     * gameManager and given this activity as context, and only then is it added as an observer of
     * the delegate's Lifecycle. Called from onCreate after EventBus registration and before
     * gameLifecycle.onCreate.
     */
    public void init(){
        DebugTool.get().init(this);
        gameManager = SdkBridge.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }


    public void initGameConfig(int type) {
        SdkBridge.getInstance().initGameConfig(type);
    }


    public void inviteADReport(int adType) {
        SdkBridge.getInstance().inviteADReport(adType);
    }

    public void inviteBindWX(String unionId, String pkgName, String userName, String headUrl) {
        SdkBridge.getInstance().inviteBindWX(unionId, pkgName, userName, headUrl);
    }

    public void inviteGetRankInfo() {
        SdkBridge.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        SdkBridge.getInstance().inviteLogin();
    }

    public void invitePassReport(int level) {
        SdkBridge.getInstance().invitePassReport(level);
    }

    public void inviteShare() {
        SdkBridge.getInstance().inviteShare();
    }

    public void inviteVisit() {
        SdkBridge.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int drawType, float money) {
        SdkBridge.getInstance().inviteWithDraw(drawType, money);
    }

    public boolean isAdBeOpenInLevel(String adId, int level) {
        return SdkBridge.getInstance().isAdBeOpenInLevel(adId, level);
    }

    public boolean isAdReady(String adId) {
        return SdkBridge.getInstance().isAdReady(adId);
    }

    public boolean isAdTypeExist(String adType) {
        return SdkBridge.getInstance().isAdTypeExist(adType);
    }

    public boolean isBillingPointExist(String arg0) {
        return SdkBridge.getInstance().isBillingPointExist(arg0);
    }

    /**
     * Uses the gameManager field, so this throws a NullPointerException if called before onCreate
     * has run init().
     */
    public boolean isExistModule(String className) {
        return gameManager.isExistModule(className);
    }


    public boolean isMoreGameBtn() {
        return SdkBridge.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return SdkBridge.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return SdkBridge.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int index) {
        return SdkBridge.getInstance().isSupportSocialAgent(index);
    }

    public void kafkaReport(int arg0, String arg1) {
        SdkBridge.getInstance().kafkaReport(arg0,arg1);
    }

    /**
     * The SDK callback's string is dropped; only the success flag is posted as AccountLevelResult
     * type 0 and turned into one of two fixed messages by loginResultCallUnity.
     */
    public void login(int type) {
        SdkBridge.getInstance().login(type, new SdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean arg0, String arg1) {
                EventBus.getDefault().post(new AccountLevelResult(0,arg0));
            }
        });
    }
    /**
     * Posts type 2, which the dispatcher handles the same way as type 1 from getUserInfo.
     */
    public void loginAndGetUserInfo(int type){
        SdkBridge.getInstance().loginAndGetUserInfo(type, new SdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean arg0, String arg1) {
                EventBus.getDefault().post(new AccountLevelResult(2,arg0,arg1));
            }
        });
    }

    /**
     * The success text is the default and is swapped for the failure text when isSuccess is false.
     */
    public void loginResultCallUnity(boolean isSuccess) {
        String info=Base64DecryptUtils.decrypt(new byte[]{},155);
        if(!isSuccess){
            info=Base64DecryptUtils.decrypt(new byte[]{},168);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},163), HexDecryptUtils.decrypt(new byte[]{},59),info);
    }

    /**
     * Reached through AccountLevelResult type 21; the ad id is logged at error level and sent
     * unchanged.
     */
    public void msgAdResultCall(String adId) {
        Log.e(Base64DecryptUtils.decrypt(new byte[]{},70), HexDecryptUtils.decrypt(new byte[]{},95)+adId);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},212),Base64DecryptUtils.decrypt(new byte[]{},172), adId);
    }

    public String nativeGetConfigString(){
        return SdkBridge.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int money) {
        SdkBridge.getInstance().netCashAwardCoins(money);
    }

    public void netCashBindAL(String accountId) {
        SdkBridge.getInstance().netCashBindAL(accountId);
    }

    public void netCashBindWX(String unionId, String pkgName, String openId, String accountId) {
        SdkBridge.getInstance().netCashBindWX(unionId,pkgName,openId,accountId);
    }

    public void netCashCustomWithDraw(String accountId, float money) {
        SdkBridge.getInstance().netCashCustomWithDraw(accountId, money);
    }

    public void netCashEnterWallet() {
        SdkBridge.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        SdkBridge.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String type, String accountId, float money) {
        SdkBridge.getInstance().netCashGetNewWithDraw(type,accountId,money);
    }

    public void netCashGetPiggly() {
        SdkBridge.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        SdkBridge.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String accountId) {
        SdkBridge.getInstance().netCashGetRecordRequire(accountId);
    }

    public void netCashGetRequireWithDraw(String accountId, String moneyNo, int npackage) {
        SdkBridge.getInstance().netCashGetRequireWithDraw(accountId, moneyNo, npackage);
    }

    public void netCashGetUserInfo(String accountId, String openid) {
        SdkBridge.getInstance().netCashGetUserInfo(accountId,openid);
    }

    public void netCashGetWithDrawConfig() {
        SdkBridge.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int accountId, float moneyNo) {
        // This int-account overload puts a fixed string in SdkBridge's first argument slot and the
        // int second; the String overload further down passes the caller's own first argument
        // instead.
        SdkBridge.getInstance().netCashLimitWithdraw(HexDecryptUtils.decrypt(new byte[]{},223),accountId,moneyNo);
    }

    public void netCashLogin() {
        SdkBridge.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int channel, String moneyNo, int switchCode) {
        SdkBridge.getInstance().netCashQuickAward(channel,moneyNo,switchCode);
    }

    public void netCashWXLogin(String code, String pkgName, String openId, String accountId) {
        SdkBridge.getInstance().netCashWXLogin(code, pkgName, openId, accountId);
    }

    public void netCashWithDrawCoins(String index, int money, float money1) {
        SdkBridge.getInstance().netCashWithDrawCoins(index,money,money1);
    }
    public void netCashWithdraw(int accountId, float moneyNo) {
        // Same arrangement as netCashLimitWithdraw(int, float): a fixed first argument, then the
        // caller's int and float.
        SdkBridge.getInstance().netCashWithdraw(Base64DecryptUtils.decrypt(new byte[]{},252),accountId,moneyNo);
    }

    /**
     * The five arguments are captured by the Runnable and passed on unchanged once
     * PackageStateHelper.execute runs it.
     */
    public void notifyNotification(int arg0, String arg1, long arg2, int arg3, HashMap<String, String> arg4) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().notifyNotification(arg0,arg1,arg2,arg3,arg4);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs before the delegate so the inherited activity handling sees the result first.
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }
    public void onAdStart(boolean isSuccess, String data){
        // Payload is "true" or "false", a fixed separator, then data; reached through
        // AccountLevelResult type 20.
        String jsData = Boolean.toString(isSuccess)+ HexDecryptUtils.decrypt(new byte[]{},169) +data;

        Log.e(HexDecryptUtils.decrypt(new byte[]{},60), HexDecryptUtils.decrypt(new byte[]{},19)+jsData);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},149), HexDecryptUtils.decrypt(new byte[]{},63),jsData);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default back handling does not run here; the
        // key only goes to the delegate's onRestart.
        gameLifecycle.onRestart();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both static helpers are checked for null because they may not have been created yet when
        // the configuration changes.
        if (ALiYunUploader.adTag != null) {
            ALiYunUploader.adTag.load();
        }
        if (ALiYunUploader.templateHelper != null) {
            ALiYunUploader.templateHelper.refresh();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置屏幕旋转
        try {
            // Orientation is set before super.onCreate; any exception from GameConfig is swallowed
            // and the activity keeps its default orientation.
            setRequestedOrientation(GameConfig.getInstance().getOrientation());
        } catch (Exception e) {
        }
        // Clears the tap-burst state so a new activity starts counting from zero.
        clickStartTime = 0;
        clickCount = 0;

        super.onCreate(savedInstanceState);

        // Registered before init() and the delegate's onCreate, so events posted during their
        // set-up already reach the subscribers here.
        EventBus.getDefault().register(this);
        init();
        // The delegate gets the saved state after init(), so gameManager is already observing its
        // Lifecycle.
        gameLifecycle.onCreate(savedInstanceState,this);
        try {
            //是否有带更新内容
            if (GameConfig.getInstance().needsUpdate()) {
                hideUpdateWin();
            }
            boolean forceUpdate = GameConfig.getInstance().isForceUpdate();
            if (forceUpdate) {
                // Passed on only when true; a false value leaves SdkBridge's own setting
                // untouched.
                SdkBridge.getInstance().setForceUpdate(forceUpdate);
            }
        } catch (Exception e) {

        }

        // When the SDK exits, the inherited mUnityPlayer is destroyed through this callback.
        SdkBridge.getInstance().setExitCallBack(new SdkBridge.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.info(TAG,HexDecryptUtils.decrypt(new byte[]{},80));
                mUnityPlayer.destroy();
            }
        });
        // the age-tips and agreement screen, until the agreement is given
        if (!app.ui.ALiYunUploader.getInstance(this).isAgreed()) {
            startActivity(new Intent(this, com.pelmetia.AgeTipsActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // After unregistering, EventBus delivers no further events, so late SDK callbacks no
        // longer reach Unity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While key handling is disabled, the key is reported as unhandled and super is skipped,
        // so the Unity player does not see it. The flag is cleared in onPause and set again in
        // onResume.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same gate as onKeyDown, so a key press and its release are filtered the same way.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this,intent);
    }

    /**
     * 页面停留时长统计 结束
     *
     * @param pageName 自定义的页面ID
     */
    public void onPageEnd(final String pageName) {
        // Page-timing end is scheduled through PackageStateHelper.execute like onPageStart, so
        // both run through the same wrapper.
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageEnd(pageName);
            }
        });
    }

    /**
     * 页面停留时长统计 开始
     *
     * @param pageName 自定义的页面ID
     */
    public void onPageStart(final String pageName) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageStart(pageName);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled whenever the activity pauses; onResume restores them from
        // gameManager.isKey().
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 gets the detailed check and then the superclass handler; every other code
        // is reported to Unity as type 3 and returns without calling super.
        if (requestCode == 1) {
            // Below Android M, code 1 sends nothing to Unity and only reaches super.
            if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean notFull=false;
                // One denied permission is enough to mark the result as not fully granted; an
                // empty array leaves notFull false and sends type 0.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                        notFull=true;
                    }
                }
                if(!notFull){
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                }else {
                    // Only the first permission is asked about the rationale, so with several
                    // permissions the type depends on permissions[0] even if another one was the
                    // denied one.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Key handling is restored from gameManager.isKey() with a second argument of 600, while
        // onPause and setKeyEnable pass 0.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        // Calling onWindowFocusChanged(true) by hand makes the delegate's maybeShowAd run on each
        // resume, not only when the window really gains focus.
        onWindowFocusChanged(true);
        // Adds the hidden tap area used to open the debug tool.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The delegate gets every focus change, including the one onResume makes itself.
        gameLifecycle.maybeShowAd(hasFocus);
        Logger2.info(TAG,Base64DecryptUtils.decrypt(new byte[]{},150));

    }


    public void openActivityNotice() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(String arg, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityWeb(arg,arg1);
            }
        });
    }

    public void openAd(String adId) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAd(adId);
            }
        });
    }

    public void openAppraise() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAppraise();
            }
        });
    }

    public void openAuth() {
        SdkBridge.getInstance().openAuth();
    }

    public void openAutoPos(String arg0) {
        SdkBridge.getInstance().openAutoPos(arg0);
    }

    public void openClientCenter(String uid, String customNum, boolean isDirect) {
        SdkBridge.getInstance().openClientCenter(uid, customNum, isDirect);
    }


    public void openDB() {
        SdkBridge.getInstance().openDB();
    }

    public int openDeepLink(String url) {
        return SdkBridge.getInstance().openDeepLink(url);
    }

    public void openDialogWeb(String arg, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openDialogWeb(arg,arg1);
            }
        });
    }

    public void openExitGame() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openExitGame();
            }
        });
    }

    public void openFeedback() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(String url) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openIntegralActivity() {
        SdkBridge.getInstance().openIntegralActivity();
    }

    public void openMarket(String arg) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarket(arg);
            }
        });
    }

    public void openMarketPlus(String arg, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarketPlus(arg,arg1);
            }
        });
    }

    public void openMiniProgram(String arg0, String arg1) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMiniProgram(arg0,arg1);
            }
        });
    }

    public void openMoreGame() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(String key) {
        SdkBridge.getInstance().openNewIntegralActivity(key);
    }

    public void openNewIntegralActivityV3(String key) {
        SdkBridge.getInstance().openNewIntegralActivityV3(key);
    }

    public boolean openNotificationSettings() {
        return SdkBridge.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String game) {
        SdkBridge.getInstance().openQuestionH5(game);
    }

    public void openQuestionnaire(String companyName) {
        SdkBridge.getInstance().openQuestionnaire(companyName);
    }

    public void openRank() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String game) {
        SdkBridge.getInstance().openSurveyH5(game);
    }

    public void openUrl(String url) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementByWeb();
            }
        });
    }


    public void openUserAgreementNoCompany() {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /**
     * The callback parses nickname and head URL from the result JSON and posts AccountLevelResult
     * type 22 whether or not the call succeeded. If a field is missing, getString throws and
     * values read before it are kept: when only the nickname is present, Unity gets that nickname
     * with an empty head URL.
     */
    public void openWxCustomer(String uin, String url) {
        SdkBridge.getInstance().openWxCustomer(uin, url, new SdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String result) {
                String headUrl="";
                String nickName="";
                try {
                    JSONObject json = new JSONObject(result);
                    nickName=json.getString(HexDecryptUtils.decrypt(new byte[]{},83));
                    headUrl=json.getString(Base64DecryptUtils.decrypt(new byte[]{},3));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new AccountLevelResult(22,nickName,headUrl));

            }
        });
    }

    /**
     * 微信客服结果回调给Unity
     */
    public void openWxCustomerResultCallUnity(String nickName,String headUrl) {
        // StringBuilder.append writes "null" for a null value, so the message is always nickname,
        // separator, head URL.
        StringBuilder info=new StringBuilder();
        info.append(nickName);
        info.append(Base64DecryptUtils.decrypt(new byte[]{},77));
        info.append(headUrl);
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{},55), HexDecryptUtils.decrypt(new byte[]{},85)+info.toString());
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},228),Base64DecryptUtils.decrypt(new byte[]{},110), info.toString());
    }

    /**
     * Schedules the SDK call with adId, ad_scene, btnPaddingY and type, captured by the Runnable.
     */
    public void openYsAd(String adId, int ad_scene, final int btnPaddingX, int btnPaddingY, int type) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openYsAd(adId, ad_scene, btnPaddingY, type);
            }
        });
    }


    public int openZfbDp() {
        // The asset file's contents, read through getAssetsFileData, are used as the deep-link
        // text, and SdkBridge's int result is returned.
        String deepLink = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{},81));
        return SdkBridge.getInstance().openDeepLink(deepLink);
    }

    public void orderPay(int extra) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(extra);
            }
        });
    }

    public void orderPayWithType(int level, int payType, int amount, String tag) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPayWithType(level,payType,amount,tag);
            }
        });
    }

    public void pullLaunchAppList(String type) {
        SdkBridge.getInstance().pullLaunchAppList(type);
    }

    public void pvpAdReport(int reportFlag) {
        SdkBridge.getInstance().pvpAdReport(reportFlag);
    }

    public void pvpBindWX(String unionid, String pkgname, String ticket) {
        SdkBridge.getInstance().pvpBindWX(unionid, pkgname, ticket);
    }

    public void pvpGameStart(String gameType) {
        SdkBridge.getInstance().pvpGameStart(gameType);
    }

    public void pvpLogin(String userType, String uin, String userData) {
        SdkBridge.getInstance().pvpLogin(userType, uin, userData);
    }

    public void pvpReceiveAward(String gameCode) {
        SdkBridge.getInstance().pvpReceiveAward(gameCode);
    }

    public void pvpTicketReport(int switchCase, int pvpCounts) {
        SdkBridge.getInstance().pvpTicketReport(switchCase, pvpCounts);
    }

    public void pvpWithDraw(String ticketNo) {
        SdkBridge.getInstance().pvpWithDraw(ticketNo);
    }
    public void pvpWithDrawList(int gameCode, int pageNo) {
        SdkBridge.getInstance().pvpWithDrawList(gameCode, pageNo);
    }
    //问卷结果回调
    public void questionnaireUnity(boolean info)
    {
        // Sent for AccountLevelResult type 27 as the text "true" or "false".
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{},55)+info);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},89), HexDecryptUtils.decrypt(new byte[]{},140),""+info);
    }
    public boolean redeemEnable() {
        return SdkBridge.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        SdkBridge.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String actstr) {
        SdkBridge.getInstance().reportAbTestAction(actstr);
    }

    public void reportBalance(int curbalance, int addBalance) {
        SdkBridge.getInstance().reportBalance(curbalance,addBalance);
    }

    public void reportIntegral(String integral) {
        SdkBridge.getInstance().reportIntegral(integral);
    }

    public void reportUserData(String strcontent) {
        SdkBridge.getInstance().reportUserData(strcontent);
    }

    /**
     * 数据上报回调
     *
     * @param jsData
     */
    public void reportUserDataCallUnity(String userId,int isSuccess,String  jsData) {
        Logger2.debug(TAG,  jsData);
        // The first string is the default and the second replaces it when isSuccess is non-zero.
        // The payload is userId, "#", that status text, "#", jsData, so userId "u1" with flag 1
        // gives "u1#" followed by the second string, "#" and the data.
        String info=Base64DecryptUtils.decrypt(new byte[]{},175);
        if(isSuccess!=0){
            info= HexDecryptUtils.decrypt(new byte[]{},240);
        }
        String data=userId+"#"+info+"#"+ jsData;
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},117), Base64DecryptUtils.decrypt(new byte[]{},149), data);

    }

    public void reportUserGameInfo(String accountid, String nickName, int gameLevel, String quName, String vipLevel, String realName, int gameCoin, int gemCoin, String userFrom) {
        SdkBridge.getInstance().reportUserGameInfo(accountid, nickName, gameLevel, quName, vipLevel, realName, gameCoin, gemCoin, userFrom);
    }

    public void requestApkUpdateCallUnity(String info)
    {

        // Reached through AccountLevelResult type 17; the info string is sent unchanged.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},2), Base64DecryptUtils.decrypt(new byte[]{},144), info);
    }

    public void requestCDKeyCallUnity(String type,String info,String msg)
    {
        // Payload is type, info and msg joined by two fixed separators, in that order.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},105), HexDecryptUtils.decrypt(new byte[]{},189),type+Base64DecryptUtils.decrypt(new byte[]{},217)+info+HexDecryptUtils.decrypt(new byte[]{},54)+msg);
    }

    public void requestCashInfoCallUnity(int retCode,int amount,String js)
    {
        // Unlike the other callbacks, the JSON text comes first, followed by retCode and then
        // amount, each after its own separator.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},194), Base64DecryptUtils.decrypt(new byte[]{},181),js + Base64DecryptUtils.decrypt(new byte[]{},82)+retCode+ Base64DecryptUtils.decrypt(new byte[]{},51)+amount);
    }

    public void requestGameParamCallUnity(String key,int value)
    {
        // The key is not sent; Unity receives only the value as decimal text, so 42 arrives as
        // "42".
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},130), HexDecryptUtils.decrypt(new byte[]{},81),""+value);
    }

    public void requestGetNodeInfoCallUnity()
    {
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{},181),HexDecryptUtils.decrypt(new byte[]{},22));
        // The message body is empty; the method name alone tells Unity which request came back.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},110), Base64DecryptUtils.decrypt(new byte[]{},255),"");
    }

    public void requestGetSceneNameCallUnity()
    {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},192), HexDecryptUtils.decrypt(new byte[]{},21),"");
    }


    //回调
    public void requestHbGroupInfoCallUnity(int type,String info,String msg)
    {
        // Same type, info, msg layout as the CDKey, invite, net-cash and pvp callbacks, each with
        // its own separators and target.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},109), Base64DecryptUtils.decrypt(new byte[]{},237),type+Base64DecryptUtils.decrypt(new byte[]{},136)+info+HexDecryptUtils.decrypt(new byte[]{},5)+msg);

    }

    public void requestIntegralDataCallUnity(String integral,String todayIntegral)
    {
        // Sends the total first and today's value second, with one separator between them.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},34), Base64DecryptUtils.decrypt(new byte[]{},105),integral+ HexDecryptUtils.decrypt(new byte[]{},64)+todayIntegral);
    }

    public void requestInviteInfoCallUnity(int type,String info,String msg)
    {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},194), HexDecryptUtils.decrypt(new byte[]{},193),type+ HexDecryptUtils.decrypt(new byte[]{},37)+info+ HexDecryptUtils.decrypt(new byte[]{},118)+msg);

    }

    public void requestNetCashInfoCallUnity(int type,String info,String msg)
    {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},150), HexDecryptUtils.decrypt(new byte[]{},130),type + Base64DecryptUtils.decrypt(new byte[]{},137)+info+ HexDecryptUtils.decrypt(new byte[]{},184)+msg);

    }

    public void requestPermissions(String info) {
        SdkBridge.getInstance().requestPermissions(info);
    }

    public void requestPushInfoCallUnity(boolean isSuccess)
    {
        // The success text is the default, replaced by the failure text when isSuccess is false;
        // reached through type 3.
        String info= HexDecryptUtils.decrypt(new byte[]{},132);
        if(!isSuccess){
            info= HexDecryptUtils.decrypt(new byte[]{},137);
        }
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},63), HexDecryptUtils.decrypt(new byte[]{},111),info);
    }

    public void requestPvpInfoCallUnity(int type,String info,String msg)
    {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},30), HexDecryptUtils.decrypt(new byte[]{},242),type+ Base64DecryptUtils.decrypt(new byte[]{},152)+info+ HexDecryptUtils.decrypt(new byte[]{},172)+msg);
    }

    public void requestQuestionCallUnity(String id,String data)
    {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},108), HexDecryptUtils.decrypt(new byte[]{},189),id+Base64DecryptUtils.decrypt(new byte[]{},107)+data);
    }

    public void requestSurveyCallUnity(String id,String data)
    {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},224), Base64DecryptUtils.decrypt(new byte[]{},101),id+ Base64DecryptUtils.decrypt(new byte[]{},234)+data);
    }

    public void requestXyxConfig(String type) {
        SdkBridge.getInstance().requestXyxConfig(type);
    }

    public void setALiYunUpData(String info) {
        SdkBridge.getInstance().setALiYunUpData(info);
    }

    public void setAccountId(String info) {
        SdkBridge.getInstance().setAccountId(info);
    }

    public void setAuthForceClose(boolean isClose) {
        SdkBridge.getInstance().setAuthForceClose(isClose);
    }

    public void setCommonParameter(String ownVersion) {
        SdkBridge.getInstance().setCommonParameter(ownVersion);
    }

    public void setConsumeOrderSwitch(boolean info) {
        SdkBridge.getInstance().setConsumeOrderSwitch(info);
    }

    public void setDomainType(int localTest) {
        SdkBridge.getInstance().setDomainType(localTest);
    }

    public void setGameName(String gameName) {
        SdkBridge.getInstance().setGameName(gameName);
    }

    public void setGameSystemUrl(String url) {
        // Fills SdkBridge's second URL with a fixed string; the two-argument overload further down
        // lets the caller supply it.
        SdkBridge.getInstance().setGameSystemUrl(url,HexDecryptUtils.decrypt(new byte[]{},57));
    }

    public void setHideAdFlag(int flag) {
        SdkBridge.getInstance().setHideAdFlag(flag);
    }

    public void setKeyEnable(boolean enable) {
        // Passes 0 as the second argument; the next onResume sets the flag again from
        // gameManager.isKey(), replacing this value.
        SdkBridge.getInstance().setKeyEnable(enable, 0);
    }

    public void setLogFlag(boolean logFlag) {
        SdkBridge.getInstance().setLogFlag(logFlag);
    }

    public void setNodeInfo(String resInfo) {
        SdkBridge.getInstance().setNodeInfo(resInfo);
    }

    public void setPayWxFirst() {
        SdkBridge.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        SdkBridge.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String name) {
        SdkBridge.getInstance().setSceneName(name);
    }

    public void setTjParameter(String data) {
        SdkBridge.getInstance().setTjParameter(data);
    }

    public void setTrackArtifact(String addType) {
        SdkBridge.getInstance().setTrackArtifact(addType);
    }

    public void share(final HashMap<String, String> action) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().share(action);
            }
        });
    }

    public void shockPhone() {
        SdkBridge.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        SdkBridge.getInstance().shockPhoneTime(time);
    }

    public void showMsgAD(String adId, String template) {
        SdkBridge.getInstance().showMsgAD(adId, template);
    }

    public void showPayFailDialog() {
        SdkBridge.getInstance().showPayFailDialog();
    }

    public void showToast(final String info) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().showToast(info);
            }
        });
    }

    public void showYXDebugDialog() {
        // Shows the dialog from the DebugTool that init() set up with this activity.
        DebugTool.get().show();
    }


    public void startLevel(String arg0) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().startLevel(arg0);
            }
        });
    }

    public void sumbitRankData(String arg0, int arg1, int arg2, int arg3, int arg4) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().sumbitRankData(arg0,arg1,arg2,arg3,arg4);
            }
        });
    }

    /**
     * Adds a transparent strip in the top-right corner that opens a debug tool after five quick
     * taps. Taps count toward one burst while they fall within 2000 ms of the burst's first tap:
     * taps at 0, 400, 800, 1200 and 1600 ms count 1 to 5 and trigger on the fifth, while a tap at
     * 2100 ms starts a new burst at 1.
     */
    public void test() {
        FrameLayout view = new FrameLayout(this);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                long currentTimeMillis = System.currentTimeMillis();
                // The comparison uses clickStartTime, fixed at the burst's first tap, so the five
                // taps must all land within two seconds of that first one.
                if (currentTimeMillis - clickStartTime < 2000) {
                    clickCount++;
                    if (clickCount >= 5) {
                        clickCount = 0;
                        clickStartTime = 0;
                        Logger2.info(TAG,HexDecryptUtils.decrypt(new byte[]{},9));

                        // The tool's class name comes from ConfigUtils. A missing name or class
                        // makes Class.forName throw, which the catch below logs.
                        String debugToolClassName = ConfigUtils.getInstance().getString(Base64DecryptUtils.decrypt(new byte[]{},178));
                        Logger2.info(TAG,HexDecryptUtils.decrypt(new byte[]{},106)+debugToolClassName);
                        try {
                            Class clazz = Class.forName(debugToolClassName);
                            // newInstance needs a public no-argument constructor; without one the
                            // exception is caught and logged.
                            Object debugTool = clazz.newInstance();
                            Method method = null;
                            String openMode = ConfigUtils.getInstance().getConfig(HexDecryptUtils.decrypt(new byte[]{},252),Base64DecryptUtils.decrypt(new byte[]{},183));
                            // The method name comes from config, falling back to a fixed name when
                            // empty; it must be a public method taking one Activity, and it is
                            // invoked with this activity.
                            method = clazz.getMethod(TextUtils.isEmpty(openMode)? HexDecryptUtils.decrypt(new byte[]{},14) :openMode,Activity.class);
                            method.invoke(debugTool,eoheck.this);
                        } catch (Exception e) {
                            Logger2.info(TAG,Base64DecryptUtils.decrypt(new byte[]{},32)+e.toString());

                        }
                    }
                } else {
                    // A tap outside the window starts a fresh burst at 1 with this tap as its
                    // start.
                    clickCount = 1;
                    clickStartTime = currentTimeMillis;
                }
                Logger2.info(TAG,Base64DecryptUtils.decrypt(new byte[]{},237)+clickCount);
            }
        });

        // The view's width and height come from DisplayUtils.dp with 10 and 60; the gravity pins
        // it to the top-right corner over the Unity content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp(eoheck.this, 10), DisplayUtils.dp(this, 60));
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addContentView(view, layoutParams);
    }


    public void unshippedCallUnity(String data, String message) {
        Logger2.debug(TAG,HexDecryptUtils.decrypt(new byte[]{},148)+data+Base64DecryptUtils.decrypt(new byte[]{},246)+message);
        // Payload is a fixed prefix, data, a fixed separator, then message; reached through
        // AccountLevelResult type 26.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},145), HexDecryptUtils.decrypt(new byte[]{},45),HexDecryptUtils.decrypt(new byte[]{},229) + data + HexDecryptUtils.decrypt(new byte[]{},96) + message);
    }

    public void updateADCfg() {
        SdkBridge.getInstance().updateADCfg();
    }

    public void updateOrderState(String order) {
        SdkBridge.getInstance().updateOrderState(order);
    }

    public void updateOrderStateV3(String order) {
        SdkBridge.getInstance().updateOrderStateV3(order);
    }

    public void useCDKey(String cdKey) {
        SdkBridge.getInstance().useCDKey(cdKey);
    }


    public String wordFilter(String content) {
        return SdkBridge.getInstance().wordFilter(content);
    }

    public void wordFilterUpdate() {
        SdkBridge.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean arg0, String arg1) {
        SdkBridge.getInstance().xyxAdClickExposure(arg0,arg1);
    }

    /**
     * This overload differs from TJBonus(double, int) only in its argument list; both end in
     * SdkBridge.bonus.
     */
    public void TJBonus(final String coin, final int sequence, final double count, final int amount) {
        SdkBridge.getInstance().bonus(coin, sequence, count, amount);
    }

    public void TJCustomEvent(final String eventId, final String value) {
        SdkBridge.getInstance().TJCustomEvent(eventId,value);
    }

    public void TJEventValue(final String eventId, final String value,int amount ){
        // value must be a JSON object text; it is turned into a string map before anything is
        // sent. Null or empty text sends nothing, and parse errors are printed and send nothing.
        try {
            if(!TextUtils.isEmpty(value)){
                HashMap<String, String> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(value);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next().toString();
                    // getString also turns numbers and booleans into text, so {"n":3} becomes the
                    // map entry n to "3".
                    final String sval = jsonObject.getString(key);
                    // Entries with an empty key are left out of the map.
                    if (!TextUtils.isEmpty(key)) {
                        map.put(key, sval);
                    }
                }
                // An amount of -1 selects the custom-event call with the map; any other amount,
                // including 0, goes to TJEventValue with that amount.
                if(amount==-1){
                    SdkBridge.getInstance().TJCustomEvent(eventId,map);
                }else{
                    SdkBridge.getInstance().TJEventValue(eventId,map,amount);
                }

            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    public void TJPay(final String cash, final String cruuency, final int sequence) {
        // Both strings are parsed with Double.parseDouble, so "1.5" becomes 1.5; text that is not
        // a number throws NumberFormatException to the caller and nothing is reported.
        SdkBridge.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(cruuency), sequence);
    }

    public void TJPayAndBuy(final String cash, final String coin, final int sequence, final String count, final int amount) {
        // Only cash and count are parsed as doubles; coin is passed on as text.
        SdkBridge.getInstance().TJPayAndBuy(Double.parseDouble(cash), coin, sequence, Double.parseDouble(count), amount);
    }


    /**
     * Forwards exactly like gameSystemRegister: operation 1001 with an empty first argument and
     * the caller's values shifted right.
     */
    public void gameSystemLogin(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, HashMap<String, String> arg7, String arg8, String arg9, String arg10) {
        SdkBridge.getInstance().gameSystemLogin(1001,"",arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10);
    }

    public void gameSystemQuery(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, int arg7, String arg8, String arg9, String arg10, String arg11) {
        // Same forwarding as the HashMap query overload, but the ninth argument is a String
        // instead of a map.
        SdkBridge.getInstance().gameSystemLogin(1002,arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11);
    }

    public void gameSystemReport(String arg0, int arg1, int arg2, int arg3, String arg4, String arg5, String arg6) {
        // String-typed fifth argument variant of gameSystemReport; both send operation 2001.
        SdkBridge.getInstance().gameSystemReport(2001,arg0,arg1,arg2,arg3,arg4,arg5,arg6);
    }


    public void netCashGetRequireWithDraw(String accountId, String nickname, float count) {
        SdkBridge.getInstance().netCashGetRequireWithDraw(accountId, nickname, count);
    }

    public void netCashLimitWithdraw(String accountId, int nickname, float count) {
        SdkBridge.getInstance().netCashLimitWithdraw(accountId, nickname, count);
    }

    public void netCashWithdraw(String accountId, int nickname, float count) {
        SdkBridge.getInstance().netCashWithdraw(accountId, nickname, count);
    }



    public void openAd(String proCode, int vipAdHideFlag, int vipAdSwichFlag, int autoUnionFlag, int autoFillFlag) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                // All five flags are captured by the Runnable and passed on unchanged.
                SdkBridge.getInstance().openAd(proCode,vipAdHideFlag,vipAdSwichFlag,autoUnionFlag,autoFillFlag);
            }
        });
    }

    public void openFeedback(final String content) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback(content);
            }
        });
    }

    public void openYsAd(String proId, int type, int vipHideFlag, int z, int y, int limitSize) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                // This six-argument overload goes to openYsAdLimitSize instead of openYsAd.
                SdkBridge.getInstance().openYsAdLimitSize(proId,type,vipHideFlag,z,y,limitSize);
            }
        });
    }



    public void orderPay(final int sequence, final int amount) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,amount);
            }
        });
    }

    public void setGameSystemUrl(String url, String urlhw) {
        SdkBridge.getInstance().setGameSystemUrl(url,urlhw);
    }

    public void share(final String action) {
        // The whole JSON object is turned into a map before the share is scheduled, so the
        // Runnable sees a finished map. A JSONException is printed and nothing is shared; unlike
        // TJEventValue, empty keys are kept.
        try {
            JSONObject jsonObject = new JSONObject(action);
            Iterator keyIter = jsonObject.keys();
            final HashMap<String, String> map = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                final String key = keyIter.next().toString();
                // getString turns non-string JSON values into text, so every map value is a
                // string.
                final String value = jsonObject.getString(key);
                map.put(key, value);
            }
            PackageStateHelper.execute(new Runnable() {
                @Override
                public void run() {
                    SdkBridge.getInstance().share(map);
                }
            });
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(final String eventId, final HashMap<String, String> map) {
        SdkBridge.getInstance().TJCustomEvent(eventId,map);
    }


    public void gameSystemLogin(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, String arg7, String arg8, String arg9, String arg10) {
        SdkBridge.getInstance().gameSystemLogin(1001,"",arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10);
    }

    public void gameSystemQuery(String arg0) {
        // Query with only the first field given; every other slot is filled with an empty string
        // or 0.
        SdkBridge.getInstance().gameSystemLogin(1002,arg0,"","","",0,0,0,0,"","","","");
    }

    public void openFeedback(final String content, final String qq) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback(content,qq);
            }
        });
    }

    /**
     * Every orderPay overload from here down schedules its SdkBridge call through
     * PackageStateHelper.execute with the caller's arguments unchanged.
     */
    public void orderPay(final int sequence, final String productId) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence, productId);
            }
        });
    }

    public void orderPay(final int sequence, final int request, final String tag) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,request,tag);
            }
        });
    }

    public void orderPay(final int sequence, final int type, final int amount, final String action) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,type,amount,action);
            }
        });
    }

    public void orderPay(final int sequence, final int type, final String action,final String action1, final int amount, final String name,final String city, final String phone) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,type,action,action1,amount,name,city,phone);
            }
        });
    }

    public void orderPay(final int sequence, final int type, final String action, final String action1,final int amount, final String name,final String city, final String phone,final String content) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,type,action,action1,amount,name,city,phone,content);
            }
        });
    }

    public void orderPay(final HashMap<String, String> data) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(data);
            }
        });
    }

    public void orderPay(final int sequence, final HashMap<String, String> data) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(sequence,data);
            }
        });
    }

    public void orderPay(final String productId) {
        PackageStateHelper.execute(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(productId);
            }
        });
    }

    /**
     * Receives any String posted on the default EventBus, on the main thread. The three marker
     * checks run in order and the first match wins; the text at index 1 after splitting on that
     * branch's separator, the part after the first separator, is sent to Unity. If the separator
     * is missing or nothing follows it, index 1 does not exist and ArrayIndexOutOfBoundsException
     * is thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String type){

        if(!TextUtils.isEmpty(type) && type.contains(Base64DecryptUtils.decrypt(new byte[]{},36))){
            String info = type.split(Base64DecryptUtils.decrypt(new byte[]{},244))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},112), Base64DecryptUtils.decrypt(new byte[]{},126),info);
        }else if(!TextUtils.isEmpty(type) && type.contains(Base64DecryptUtils.decrypt(new byte[]{},80))){
            String info = type.split(HexDecryptUtils.decrypt(new byte[]{},65))[1];
            // The second and third branches put a fixed prefix before the extracted text; the
            // first branch sends it bare.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{},217), Base64DecryptUtils.decrypt(new byte[]{},200),Base64DecryptUtils.decrypt(new byte[]{},156)+info);
        }else if(!TextUtils.isEmpty(type) && type.contains(HexDecryptUtils.decrypt(new byte[]{},18))){
            String info = type.split(HexDecryptUtils.decrypt(new byte[]{},185))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{},62), Base64DecryptUtils.decrypt(new byte[]{},246),HexDecryptUtils.decrypt(new byte[]{},63)+info);
        }

    }

}
