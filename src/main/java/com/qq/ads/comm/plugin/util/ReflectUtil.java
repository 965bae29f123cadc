package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static class ReflectException extends Exception {
        public ReflectException(String message) {
            super(message);
        }
    }

    public static Class forName(String paramString) {
        Class clazz = null;
        try {
            clazz = Class.forName(paramString);
        } catch (ClassNotFoundException classNotFoundException) {
            PluginLogger.log(classNotFoundException.toString(), new Object[0]);
        }
        return clazz;
    }

    public static Field getField(Class paramClass, String paramString) {
        return getField(paramClass, paramString, true);
    }

    public static Field getField(Class paramClass, String paramString, boolean paramBoolean) {
        if (paramClass != null && !TextUtils.isEmpty(paramString)) {
            Field field;
            try {
                if (paramBoolean) {
                    field = paramClass.getField(paramString);
                } else {
                    field = paramClass.getDeclaredField(paramString);
                }
                return field;
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            }
        }
        return null;
    }

    public static Method getMethod(Class paramClass, String paramString, Class... paramVarArgs) {
        return getMethod(paramClass, paramString, true, paramVarArgs);
    }

    public static Method getMethod(Class paramClass, String paramString, boolean paramBoolean, Class... paramVarArgs) {
        if (paramClass != null && !TextUtils.isEmpty(paramString)) {
            Method method;
            try {
                if (paramBoolean) {
                    method = paramClass.getMethod(paramString, paramVarArgs);
                } else {
                    method = paramClass.getDeclaredMethod(paramString, paramVarArgs);
                }
                return method;
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object paramObject, Method paramMethod, boolean paramBoolean, Object... paramVarArgs) {
        if (paramObject != null && paramMethod != null) {
            try {
                if (!paramBoolean && !paramMethod.isAccessible())
                    paramMethod.setAccessible(true);
                return paramMethod.invoke(paramObject, paramVarArgs);
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object paramObject, Method paramMethod, Object... paramVarArgs) {
        return invokeMethod(paramObject, paramMethod, true, paramVarArgs);
    }

    public static Object newInstance(Class paramClass) {
        if (paramClass != null)
            try {
                return paramClass.newInstance();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InstantiationException instantiationException) {
                instantiationException.printStackTrace();
            }
        return null;
    }

    public static boolean setField(Class paramClass, String paramString, Object paramObject1, boolean paramBoolean, Object paramObject2) throws ReflectException {
        Field field = getField(paramClass, paramString, paramBoolean);
        if (field == null)
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 70));
        if (!setFieldValue(field, paramObject1, paramBoolean, paramObject2))
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 205));
        return true;
    }

    public static boolean setFieldValue(Field paramField, Object paramObject1, Object paramObject2) {
        return setFieldValue(paramField, paramObject1, true, paramObject2);
    }

    public static boolean setFieldValue(Field paramField, Object paramObject1, boolean paramBoolean, Object paramObject2) {
        if (paramField != null && paramObject1 != null)
            try {
                if (!paramBoolean && !paramField.isAccessible())
                    paramField.setAccessible(true);
                paramField.set(paramObject1, paramObject2);
                return true;
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
        return false;
    }
}
