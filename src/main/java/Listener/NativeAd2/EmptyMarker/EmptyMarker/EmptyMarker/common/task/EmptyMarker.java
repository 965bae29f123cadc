/*
 * Wraps a unit of work as a Runnable. run calls the subclass's execute and catches any Throwable
 * it throws, logging it under the stored tag with the task name formatted into the message instead
 * of letting it escape.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.ConfigReader;

/**
 * Runnable 任务，执行出错时记录日志
 */
public abstract class EmptyMarker implements Runnable {

    public String tag;
    public String name;
    public boolean flag;

    /**
     * @param tag  日志tag
     * @param name 任务描述
     */
    public EmptyMarker(String tag, String name) {
        this(tag, name, false);
    }

    /**
     * @param tag  日志tag
     * @param name 任务描述
     * @param flag 标记
     */
    public EmptyMarker(String tag, String name, boolean flag) {
        // Both strings pass through ConfigReader.nullToEmpty before they are stored. The flag is
        // stored as given, and run does not read it.
        this.tag = ConfigReader.nullToEmpty(tag);
        this.name = ConfigReader.nullToEmpty(name);
        this.flag = flag;
    }

    /**
     * 执行的业务(抛出的异常会被写入日志)
     */
    public abstract void execute() throws Exception;

    /*
     *  @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // run is final, so subclasses supply only execute. The catch takes Errors as well as
        // Exceptions and does not rethrow, so the caller's thread sees a normal return.
        try {
            execute();
        } catch (Throwable e) {
            AdLogger.logThrowable(tag,
                    String.format(HexDecryptUtils.decrypt(new byte[]{}, 23), name), e);
        }
    }
}
