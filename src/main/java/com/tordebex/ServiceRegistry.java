package com.tordebex;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.base.common.registry.ServiceProvider;
import sdk.core.base.common.registry.api.RegisteredService;
import sdk.core.impl.service.RegisteredServiceImpl;

/** 服务注册表 */
public final class ServiceRegistry implements ServiceProvider {

    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> slots = new SparseArray<>();
        slots.put(0, new RegisteredServiceImpl());
        registry.put(RegisteredService.class, slots);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return registry;
    }
}
