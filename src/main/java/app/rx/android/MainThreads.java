/*
 * Exposes a scheduler bound to the main Looper. It is built once in a holder class whose field is
 * first touched inside the callable passed to SchedulerPlugins.
 */
package app.rx.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import app.rx2.SchedulerPlugins;

public final class MainThreads {
  private static final Scheduler mainScheduler = SchedulerPlugins.scheduleFromCallable(new Callable<Scheduler>() {
    @Override public Scheduler call() throws Exception {
      return MainThreadHolder.SCHEDULER;
    }
  });

  public static Scheduler mainThread() {
    // Each call wraps the same stored scheduler again.
    return SchedulerPlugins.wrapScheduler(mainScheduler);
  }

  private static final class MainThreadHolder {
    static final Scheduler SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
  }
}
