package ad.video.view.model;

/**
 * The settings of the slot a feed view is bound to (the recorded native-ad action is one): its id, its layout,
 * its parameters, and where its errors are reported.
 */
public interface AdHolder {
    String getSlotId();

    int getLayoutIndex();

    String getParam(String key);

    void setParam(String key, String value);

    void reportError(String event, String message, String code, String detail);
}
