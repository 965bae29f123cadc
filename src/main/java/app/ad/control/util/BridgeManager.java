/*
 * Mutable holder for one ad position, filled one setter at a time. Node id, action and title are
 * strings, while width, height, priority and flags are ints.
 */
package app.ad.control.util;

/** An ad position as the ad config gives it (AdLoadParams.createBridgeManager makes one from an AdNode). */
public class BridgeManager {
    public String nodeId;
    /**
     * Width, height and priority are ints here, while AdNode holds them as text.
     */
    public int width;
    public int height;
    public String action;
    public int priority;
    /**
     * AdNode has no counterpart for title or flags.
     */
    public String title;
    public int flags;

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
