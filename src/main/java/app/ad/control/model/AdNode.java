package app.ad.control.model;

/** One ad position node of the ad config: its id, size and priority as given (text), and its action. */
public class AdNode {
    public String nodeId;
    public String width;
    public String height;
    public String priority;
    public String action;

    public String getNodeId() {
        return nodeId;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPriority() {
        return priority;
    }

    public String getAction() {
        return action;
    }
}
