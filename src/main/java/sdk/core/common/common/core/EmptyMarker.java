package sdk.core.common.common.core;

/**
 * A file to download: what the in-app browser hands to the download request (title, url) and how.
 */
public class EmptyMarker {
    public int type;
    public int mode;
    public int slot;
    public int flag;
    public String title;
    public String url;
}
