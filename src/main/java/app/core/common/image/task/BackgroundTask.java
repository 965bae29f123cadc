/*
 * A Runnable whose run simply calls the subclass's doInBackground.
 */
package app.core.common.image.task;

/** 在后台线程执行的任务 */
public abstract class BackgroundTask implements Runnable {
    public abstract void doInBackground();

    @Override
    public void run() {
        doInBackground();
    }
}
