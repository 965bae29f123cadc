/*
 * Holds one integer per outcome kind; EmptyMarker passes each field to ValueResolver when
 * rewriting click monitor URLs.
 */
package adsdk.core.internal.module.common.tracker;

public class DownloadWorker {

    public int openAppType;
    public int openMiniAppType;
    public int openBrowserType;
    public int openDeeplinkType;
    public int errorType;
    public int installType;
    public int unknownType;
    public int downloadType;

}
