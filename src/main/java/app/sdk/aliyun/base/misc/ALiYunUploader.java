package app.sdk.aliyun.base.misc;

/** The banner and template ads on screen, refreshed by the main activity when the screen turns. */
public class ALiYunUploader {
    public static AdTag adTag;
    public static TemplateHelper templateHelper;

    public interface AdTag {
        void load();
    }

    public interface TemplateHelper {
        void refresh();
    }
}
