/*
 * Maps each service interface class to its implementations indexed by slot.
 */
package sdk.core.base.common.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** 服务表：接口 → 槽位 → 实现 */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getServices();
}
