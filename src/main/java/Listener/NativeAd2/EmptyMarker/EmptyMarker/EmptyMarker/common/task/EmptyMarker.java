package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.AdLogger;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.ConfigReader;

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
        this.tag = ConfigReader.normalize(tag);
        this.name = ConfigReader.normalize(name);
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
        try {
            execute();
        } catch (Throwable e) {
            AdLogger.logThrowable(tag,
                    String.format(HexDecryptUtils.decrypt(new byte[]{}, 23), name), e);
        }
    }
}
