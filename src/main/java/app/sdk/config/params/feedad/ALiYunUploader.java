/*
 * Holds one pop-up message as a plain bean filled through setters, with no checks on the type
 * code, limit or priority values.
 */
package app.sdk.config.params.feedad;

/** 一条弹窗消息：1001 只弹一次，1002 每天一次，1003 限定次数 */
public class ALiYunUploader {
    private String name;
    private String url;
    private String content;
    /**
     * No equals or hashCode, so two messages with the same id still compare as different objects.
     */
    private int id;
    private int type;
    private int limit;
    private int priority;
    /**
     * There is no setter or initializer, so within this class it keeps Java's default 0, which is
     * neither 1 nor 2.
     */
    private int buttonAction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The notice's title is its name. */
    public String getTitle() {
        // Reads the same field as getName, so setName also changes the title.
        return name;
    }

    /** 1: the button exits the game, 2: it shows the next message; nothing in the message sets it. */
    public int getButtonAction() {
        return buttonAction;
    }
}
