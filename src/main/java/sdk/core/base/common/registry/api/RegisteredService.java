package sdk.core.base.common.registry.api;

/** The registry's own entry (slot 0 of com.tordebex.ServiceRegistry); nothing calls a member on it. */
public interface RegisteredService {
}
