/*
 * Holds counters, pending items, a JSON config and several name lists. Every method of
 * ReportLogger itself forwards its arguments to gdtadv with a fixed integer selector and returns
 * that call's result unchanged. Instance methods pass 0 and this; the static ones pass 1 and an
 * explicit instance, except getInstance, which passes none. SingletonHolder builds one instance
 * directly when that nested class is first initialized.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

public class ReportLogger {
  /**
   * Computed once, when the class is initialized.
   */
  public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 172);

  /**
   * ConcurrentHashMap and CopyOnWriteArrayList let callers read and write from several threads
   * without holding their own locks.
   */
  public ConcurrentHashMap<String, Integer> counters;
  public CopyOnWriteArrayList<String> pendingItems;
  public JSONObject config;
  public String[] blockedClasses;
  public String[] allowedPackages;
  public String[] ignoredPackages;
  public String[] whitelist;
  public boolean enabled;

  /**
   * Field setup runs only through init's dispatch; any field it does not set keeps the Java
   * default of null or false.
   */
  public ReportLogger() {
    init();
  }

  private void logEvent(int level, String tag, String qualified, int param4, com.qq.e.comm.plugin.report.AdReportData extra) {
    gdtadv.getVresult(278, 0, this, level, tag, qualified, param4, extra);
  }

  private void logPair(String first, String second) {
    gdtadv.getVresult(279, 0, this, first, second);
  }

  private void logTriple(String a, String b, String c, int level) {
    gdtadv.getVresult(280, 0, this, a, b, c, level);
  }

  private boolean checkStack(int tryHash, StackTraceElement[] stackTrace, String fallbackReason, String[] extra, int level) {
    return gdtadv.getZresult(281, 0, this, tryHash, stackTrace, fallbackReason, extra, level);
  }

  /**
   * Static counterpart of checkStack, taking the instance as its first argument.
   */
  public static boolean checkStackStatic(ReportLogger reportLogger, int tryHash, StackTraceElement[] stackTrace, String fallbackReason, String[] extra, int level) {
    return gdtadv.getZresult(282, 1, reportLogger, tryHash, stackTrace, fallbackReason, extra, level);
  }

  public static boolean checkCallerStatic(ReportLogger reportLogger, StackTraceElement[] stackTrace, String fallbackReason, int level) {
    return gdtadv.getZresult(283, 1, reportLogger, stackTrace, fallbackReason, level);
  }

  private boolean checkCaller(StackTraceElement[] stackTrace, String fallbackReason, int level) {
    return gdtadv.getZresult(284, 0, this, stackTrace, fallbackReason, level);
  }

  private boolean appendTrace(StackTraceElement[] stackTrace, StringBuilder builder, boolean qualified, String separator) {
    return gdtadv.getZresult(285, 0, this, stackTrace, builder, qualified, separator);
  }

  public static String[] getWhitelist(ReportLogger reportLogger) {
    return (String[]) gdtadv.getobjresult(286, 1, reportLogger);
  }

  private void recordPair(String first, String second) {
    gdtadv.getVresult(287, 0, this, first, second);
  }

  private void recordTriple(String a, String b, String c, int counterId) {
    gdtadv.getVresult(288, 0, this, a, b, c, counterId);
  }

  /**
   * Goes through the dispatch rather than reading SingletonHolder.INSTANCE directly.
   */
  public static ReportLogger getInstance() {
    return (ReportLogger) gdtadv.getobjresult(289, 1);
  }

  private void reportError(String message) {
    gdtadv.getVresult(290, 0, this, message);
  }

  private void init() {
    gdtadv.getVresult(291, 0, this);
  }

  private void reportWarning(String message) {
    gdtadv.getVresult(292, 0, this, message);
  }

  /**
   * The count comes straight from the dispatch call; no default is applied here for unknown keys.
   */
  public int getCount(String key) {
    return gdtadv.getIresult(293, 0, this, key);
  }

  public void flush() {
    gdtadv.getVresult(294, 0, this);
  }

  public void putCount(String key, int value) {
    gdtadv.getVresult(295, 0, this, key, value);
  }

  public int size() {
    return gdtadv.getIresult(296, 0, this);
  }

  public int getLimit(String key) {
    return gdtadv.getIresult(297, 0, this, key);
  }

  public static class SingletonHolder {
    /**
     * Created the first time SingletonHolder is initialized, which happens on first access to it.
     */
    public static ReportLogger INSTANCE = new ReportLogger();

    public static ReportLogger getInstance() {
      return INSTANCE;
    }
  }
}
