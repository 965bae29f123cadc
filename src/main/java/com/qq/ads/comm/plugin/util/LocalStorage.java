/*
 * Typed get and put helpers over one private SharedPreferences file opened from the SDK context.
 * Every call goes through getPrefs, so each read or write looks the file up again; puts call
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.plugin.core.SdkContext;

public class LocalStorage {

  /**
   * Returns defValue when the key is absent; a value stored under another type throws
   * ClassCastException.
   */
  public static int getIntPref(String key, int defValue){
    return getPrefs().getInt(key,defValue);
  }

  public static long getLongPref(String key, long defValue) {
    return getPrefs().getLong(key, defValue);
  }

  public static SharedPreferences.Editor getEditor(){
    return getPrefs().edit();
  }

  public static String getStringPref(String key,String defValue){
    return getPrefs().getString(key,defValue);
  }

  public static boolean getBooleanPref(String key, boolean defValue){
    return getPrefs().getBoolean(key,defValue);
  }

  public static SharedPreferences getPrefs(){
    return SdkContext.getInstance().getContext().getSharedPreferences(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},91),Context.MODE_PRIVATE);
  }

  public static void putIntPref(String key, int i){
    getEditor().putInt(key,i).apply();
  }

  public static void putLongPref(String key, long value){
    getEditor().putLong(key, value).apply();
  }

  public static void putStringPref(String key,String s) {
    getEditor().putString(key,s).apply();
  }

  public static void putBooleanPref(String key, boolean b){
    getEditor().putBoolean(key,b).apply();
  }
}
