/*
 * Wraps Java reflection so lookups, calls, construction and field writes return null or false
 * instead of throwing, printing the stack trace or logging the failure. Each overload taking an
 * isPublic flag works the same way. True searches public members, including inherited ones. False
 * searches every member declared on the class itself and, for calls and writes, lifts access
 * checks with setAccessible. Overloads without the flag default to true. setField alone turns a
 * failed lookup or write into a checked ReflectException.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Checked exception thrown only by setField.
     */
    public static class ReflectException extends Exception {
        public ReflectException(String message) {
            super(message);
        }
    }

    /**
     * Returns null and logs through PluginLogger when the class cannot be found.
     */
    public static Class forName(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            PluginLogger.log(classNotFoundException.toString(), new Object[0]);
        }
        return clazz;
    }

    public static Field getField(Class clazz, String name) {
        return getField(clazz, name, true);
    }

    /**
     * A null class or null/empty name returns null without a lookup; a missing field prints its
     * trace and also returns null.
     */
    public static Field getField(Class clazz, String name, boolean isPublic) {
        if (clazz != null && !TextUtils.isEmpty(name)) {
            Field field;
            try {
                if (isPublic) {
                    field = clazz.getField(name);
                } else {
                    field = clazz.getDeclaredField(name);
                }
                return field;
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            }
        }
        return null;
    }

    public static Method getMethod(Class clazz, String name, Class... paramTypes) {
        return getMethod(clazz, name, true, paramTypes);
    }

    /**
     * paramTypes must match the declared parameter types exactly; a method taking int is not found
     * with Integer.class.
     */
    public static Method getMethod(Class clazz, String name, boolean isPublic, Class... paramTypes) {
        if (clazz != null && !TextUtils.isEmpty(name)) {
            Method method;
            try {
                if (isPublic) {
                    method = clazz.getMethod(name, paramTypes);
                } else {
                    method = clazz.getDeclaredMethod(name, paramTypes);
                }
                return method;
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null target returns null at once, so static methods cannot be called through this helper.
     * A null result is ambiguous: it also comes from void methods and from caught failures,
     * including exceptions thrown by the called method. IllegalArgumentException from mismatched
     * arguments is not caught.
     */
    public static Object invokeMethod(Object target, Method method, boolean isPublic, Object... args) {
        if (target != null && method != null) {
            try {
                if (!isPublic && !method.isAccessible())
                    method.setAccessible(true);
                return method.invoke(target, args);
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, Method method, Object... args) {
        return invokeMethod(target, method, true, args);
    }

    /**
     * Uses the no-argument constructor; a class without an accessible one yields null.
     */
    public static Object newInstance(Class clazz) {
        if (clazz != null)
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InstantiationException instantiationException) {
                instantiationException.printStackTrace();
            }
        return null;
    }

    /**
     * Never returns false: it returns true or throws, so callers can rely on the exception alone.
     */
    public static boolean setField(Class clazz, String name, Object target, boolean isPublic, Object value) throws ReflectException {
        Field field = getField(clazz, name, isPublic);
        if (field == null)
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 70));
        if (!setFieldValue(field, target, isPublic, value))
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 205));
        return true;
    }

    public static boolean setFieldValue(Field field, Object target, Object value) {
        return setFieldValue(field, target, true, value);
    }

    /**
     * A null field or target returns false, so static fields cannot be written here. With isPublic
     * false the field is made accessible first. A value of the wrong type raises
     * IllegalArgumentException, which is not caught.
     */
    public static boolean setFieldValue(Field field, Object target, boolean isPublic, Object value) {
        if (field != null && target != null)
            try {
                if (!isPublic && !field.isAccessible())
                    field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
        return false;
    }
}
