package sdk.core.internal.impl.ad.marker;

/**
 * Declares no members, so implementing it adds no behavior or obligations.
 */
public interface EmptyMarker {}
