// Stand-in for Umeng's game analytics (outside code): each call is recorded in
// MobclickAgent.records and printed, nothing is sent.
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    public static void pay(double cash, double coin, int source) {
        MobclickAgent.record("pay " + cash + " " + coin + " " + source);
    }

    public static void pay(double cash, String item, int num, double price, int source) {
        MobclickAgent.record("pay " + cash + " " + item + " " + num + " " + price + " " + source);
    }

    public static void buy(String item, int num, double price) {
        MobclickAgent.record("buy " + item + " " + num + " " + price);
    }

    public static void use(String item, int num, double price) {
        MobclickAgent.record("use " + item + " " + num + " " + price);
    }

    public static void bonus(double coin, int trigger) {
        MobclickAgent.record("bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        MobclickAgent.record("bonus " + item + " " + num + " " + price + " " + trigger);
    }

    public static void setPlayerLevel(int level) {
        MobclickAgent.record("setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        MobclickAgent.record("startLevel " + level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.record("finishLevel " + level);
    }

    public static void failLevel(String level) {
        MobclickAgent.record("failLevel " + level);
    }
}
