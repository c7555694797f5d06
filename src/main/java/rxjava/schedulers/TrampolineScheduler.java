package rxjava.schedulers;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes work on the current thread.
 */
public final class TrampolineScheduler extends ro.g {
    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    /**
     * @return the singleton instance of this Scheduler
     */
    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    TrampolineScheduler() {
    }

    @Override
    public ro.g.b_2 c() {
        return new TrampolineWorker();
    }

    @Override
    public so.b_2 d(Runnable run) {
        dp.a_2.m(run).run();
        return vo.b_2.INSTANCE;
    }

    @Override
    public so.b_2 e(Runnable run, long delay, TimeUnit unit) {
        try {
            unit.sleep(delay);
            dp.a_2.m(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            dp.a_2.k(e);
        }
        return vo.b_2.INSTANCE;
    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable runnable;
        final long execTime;
        final int counter;
        volatile boolean disposed;

        TimedRunnable(Runnable runnable, Long execTime, int counter) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.counter = counter;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            int result = Long.compare(execTime, that.execTime);
            if (result == 0) {
                return Integer.compare(counter, that.counter);
            }
            return result;
        }
    }

    static final class TrampolineWorker extends ro.g.b_2 {

        final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

        private final AtomicInteger wip = new AtomicInteger();

        final AtomicInteger counter = new AtomicInteger();

        volatile boolean disposed;

        @Override
        public so.b_2 d(Runnable action) {
            return enqueue(action, a(TimeUnit.MILLISECONDS));
        }

        @Override
        public so.b_2 e(Runnable action, long delayTime, TimeUnit unit) {

            long execTime = a(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);

            return enqueue(new SleepingRunnable(action, this, execTime), execTime);
        }

        so.b_2 enqueue(Runnable action, long execTime) {
            if (disposed) {
                return vo.b_2.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return vo.b_2.INSTANCE;
                    }

                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return vo.b_2.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            return so.b_2.c(new AppendToQueueTask(timedRunnable));
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class AppendToQueueTask implements Runnable {
            final TimedRunnable timedRunnable;
            AppendToQueueTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }
            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    static final class SleepingRunnable implements Runnable {
        private final Runnable runnable;
        private final TrampolineWorker worker;
        private final long execTime;

        SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.runnable = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (worker.disposed) {
                return;
            }

            // Wait until the scheduled time if it has not come yet.
            long t = worker.a(TimeUnit.MILLISECONDS);
            if (execTime > t) {
                try {
                    Thread.sleep(execTime - t);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    dp.a_2.k(e);
                    return;
                }
            }

            // If the worker is disposed while sleeping it shouldn't proceed.
            if (worker.disposed) {
                return;
            }

            runnable.run();
        }
    }
}
