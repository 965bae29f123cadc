package ad.video.core.feed;

/**
 * One ad the platform adapter handles: its type, the ad source it comes from, a log prefix, and the error it
 * ended with.
 */
public class AdInfo {
    public final String adType;
    public final String sourceName;
    public String errorCode;
    public String errorMessage;

    public AdInfo(String adType, String sourceName) {
        this.adType = adType;
        this.sourceName = sourceName;
    }

    public String getAdType() {
        return adType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPrefix() {
        return "[" + sourceName + "/" + adType + "] ";
    }

    public void setError(String code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
