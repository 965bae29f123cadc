package sdk.core.internal.impl.ad.tracking;

/**
 * Request-side details added to a tracked ad action (A/B group, server debug, SDK type, ad count, session, network).
 */
public class AdReportInfo {
    public int ab;
    public int serverDebug;
    public int sdkType;
    public int adCount;
    public int sessionId;
    public int netStatus;
}
