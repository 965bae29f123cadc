package ad.video.view.core;

/**
 * The data of a loaded ad a template view lays out (the ad settings are one): its template type, its source, and
 * where its errors are reported.
 */
public interface AdData {
    int getTemplateType();

    String getSourceName();

    void report(String event, String message, String code, String detail);
}
