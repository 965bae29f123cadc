/*
 * Turns an asynchronous service bind into a blocking call: onServiceConnected queues the binder it
 * receives, and takeBinder blocks its caller until a binder is available. Each instance allows one
 * takeBinder call.
 */
package u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.u6b1au77d8u77d8u8975u8975u77d8u6b1a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 服务接口
 */


public class ActivityHolder implements ServiceConnection {
  public boolean taken = false;
  public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();//阻塞队列直到有数据返回才出阻塞

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    try {
      binders.put(iBinder);
    } catch (InterruptedException e) {
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {

  }


  public IBinder takeBinder() throws InterruptedException {
    if (taken) {
      throw new IllegalStateException();
    } else {
      // The flag is set before waiting, so even an interrupted take counts as the single use.
      // Android delivers onServiceConnected on the main thread, so a main-thread caller would wait
      // forever.
      taken = true;
      return binders.take();
    }
  }
}
