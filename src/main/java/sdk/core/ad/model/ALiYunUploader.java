package sdk.core.ad.model;

/** Where a unit was loaded from. */
public interface ALiYunUploader {
    String getUnitId();
}
