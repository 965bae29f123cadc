/*
 * Resolves resource ids by name within the app's own package; getViewId does the same lookup as
 * getId.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/**
 * 按名字查找资源 id。名字可带资源名不允许的字符（如 '#'），查找前换成 '_'。
 */
public class ResourceUtils {

    private static int find(Context context, String name, String type) {
        // getIdentifier returns 0 for an unknown name; for example, "a#b" is looked up as "a_b".
        return context.getResources().getIdentifier(name.replace('#', '_'), type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, and Context.getString then throws
        // Resources.NotFoundException.
        return context.getString(find(context, name, "string"));
    }

}
