/*
 * Empty implementation of RegisteredService; it adds no members or behaviour.
 */
package sdk.core.impl.service;

import sdk.core.base.common.registry.api.RegisteredService;

public class RegisteredServiceImpl implements RegisteredService {
}
