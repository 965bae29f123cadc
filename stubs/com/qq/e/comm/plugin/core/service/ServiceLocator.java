// Stand-in for the GDT ad plug-in host's service locator (outside code): one instance per trace id and class.
package com.qq.e.comm.plugin.core.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static final Map<String, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T get(String traceId, Class<T> type) {
        String key = traceId + "/" + type.getName();
        Object service = SERVICES.get(key);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            SERVICES.put(key, service);
        }
        return type.cast(service);
    }
}
