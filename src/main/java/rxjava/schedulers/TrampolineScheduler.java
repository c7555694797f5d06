/*
 * Runs work on the calling thread instead of a pool. Direct scheduling runs the task at once, and
 * when a delay is given the caller sleeps first. A worker puts tasks in a priority queue ordered
 * by due time and then by arrival. Only the outermost enqueue call drains the queue, so a task
 * that schedules more work from inside its run sees that work run after it returns, not nested
 * inside it. Delayed worker tasks are wrapped so they sleep until their due time, and the handle
 * returned for a queued task removes it before it runs.
 */
package rxjava.schedulers;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes work on the current thread.
 */
public final class TrampolineScheduler extends io.reactivex.rxjava3.core.Scheduler {
    /**
     * A single shared instance is enough, because the scheduler itself holds no state; each worker
     * keeps its own queue.
     */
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
    public io.reactivex.rxjava3.core.Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public io.reactivex.rxjava3.disposables.Disposable scheduleDirect(Runnable run) {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.onSchedule(run).run();
        return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
    }

    @Override
    public io.reactivex.rxjava3.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // A zero or negative delay does not sleep. On interrupt, the flag is restored, the
            // error is reported and the task does not run.
            unit.sleep(delay);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
        }
        return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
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

        /**
         * Orders by due time, then by sequence number, which keeps FIFO order for ties: two tasks
         * both due at 1000 ms with counters 3 and 4 run 3 first.
         */
        @Override
        public int compareTo(TimedRunnable that) {
            int result = Long.compare(execTime, that.execTime);
            if (result == 0) {
                return Integer.compare(counter, that.counter);
            }
            return result;
        }
    }

    static final class TrampolineWorker extends io.reactivex.rxjava3.core.Scheduler.Worker {

        /**
         * Shared between the draining call and any nested enqueue calls made by the tasks it runs.
         */
        final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

        /**
         * Counts enqueue calls not yet accounted for by the drain loop; the call that raises it
         * from zero becomes the only drainer.
         */
        private final AtomicInteger wip = new AtomicInteger();

        /**
         * Gives every queued task a sequence number starting at 1, used to break ties in due time.
         */
        final AtomicInteger counter = new AtomicInteger();

        volatile boolean disposed;

        @Override
        public io.reactivex.rxjava3.disposables.Disposable schedule(Runnable action) {
            // Uses the current time as the due time, so the task sorts ahead of delayed tasks that
            // are due later.
            return enqueue(action, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public io.reactivex.rxjava3.disposables.Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {

            // With now at 5000 ms and a 2-second delay, execTime is 7000; SleepingRunnable waits
            // out the remaining gap when it is polled.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);

            return enqueue(new SleepingRunnable(action, this, execTime), execTime);
        }

        io.reactivex.rxjava3.disposables.Disposable enqueue(Runnable action, long execTime) {
            if (disposed) {
                return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // A nested call made from inside a running task finds wip above zero. It only queues
            // its task and returns a handle, and the outer loop runs that task later.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
                    }

                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        // When the queue is empty, the calls already accounted for are subtracted.
                        // If two nested calls raised wip to 3, then 3 - 1 = 2 keeps the loop
                        // going, and a later empty poll subtracts 2 to reach 0 and exits.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            // Only non-draining calls reach this point, because the drainer returns only after its
            // own task has run; the handle lets the caller withdraw the task while it is still
            // queued.
            return io.reactivex.rxjava3.disposables.Disposable.fromRunnable(new AppendToQueueTask(timedRunnable));
        }

        @Override
        public void dispose() {
            // Only sets the flag; the next drain step clears the queue, and sleeping tasks check
            // the flag before and after their wait.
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
                // Marking the entry first makes the drain loop skip it even if it was polled
                // before the removal.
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
            // A worker disposed before this task was polled skips both the sleep and the task.
            if (worker.disposed) {
                return;
            }

            // Wait until the scheduled time if it has not come yet.
            long t = worker.now(TimeUnit.MILLISECONDS);
            if (execTime > t) {
                try {
                    // With execTime 7000 and now 6400, the thread sleeps 600 ms; on interrupt the
                    // flag is restored, the error is reported and the task is dropped.
                    Thread.sleep(execTime - t);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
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
