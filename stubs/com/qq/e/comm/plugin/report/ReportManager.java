// Stand-in for the GDT ad plug-in host's report channel (outside code). The real one batches events to
// the ad network's report server; this one keeps each report in order (readable through reported())
// and writes it to the log, so what the plug-in would report can be read.
package com.qq.e.comm.plugin.report;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    public static class Report {
        public final int code;
        public final AdReportData data;
        public final Integer value;
        public final Integer value2;
        public final ParamBuilder params;

        Report(int code, AdReportData data, Integer value, Integer value2, ParamBuilder params) {
            this.code = code;
            this.data = data;
            this.value = value;
            this.value2 = value2;
            this.params = params;
        }

        @Override
        public String toString() {
            return code + " [" + data + "] " + value + "," + value2 + " " + params;
        }
    }

    private static final List<Report> REPORTS = new ArrayList<>();

    public static synchronized List<Report> reported() {
        return new ArrayList<>(REPORTS);
    }

    public static synchronized void clear() {
        REPORTS.clear();
    }

    private static synchronized void add(int code, AdReportData data, Integer value, Integer value2, ParamBuilder params) {
        Report report = new Report(code, data, value, value2, params);
        REPORTS.add(report);
        Log.i("GDTReport", report.toString());
    }

    public static void report(int code, AdReportData data) {
        add(code, data, null, null, null);
    }

    public static void report(int code, AdReportData data, Integer value) {
        add(code, data, value, null, null);
    }

    public static void report(int code, AdReportData data, Integer value, ParamBuilder params) {
        add(code, data, value, null, params);
    }

    public static void report(int code, AdReportData data, Integer value, Integer value2, ParamBuilder params) {
        add(code, data, value, value2, params);
    }

    public static void report(EventBuilder event) {
        add(event.eventId, event.adData, event.button, null, event.params);
    }

    public static void reportValue(int code, AdReportData data, Integer value) {
        add(code, data, value, null, null);
    }

    public static void reportEvent(int code, AdReportData data) {
        add(code, data, null, null, null);
    }

    public static void reportEvent(int code, AdReportData data, Integer value, ParamBuilder params) {
        add(code, data, value, null, params);
    }

    public static void reportNow(int code, AdReportData data, Integer value, ParamBuilder params) {
        add(code, data, value, null, params);
    }

    public static void reportImmediately(int code, AdReportData data, Integer value) {
        add(code, data, value, null, null);
    }

    public static void reportImmediately(int code, AdReportData data, Integer value, ParamBuilder params) {
        add(code, data, value, null, params);
    }

    public static void reportWithParams(int code, AdReportData data, int value, ParamBuilder params) {
        add(code, data, value, null, params);
    }
}
