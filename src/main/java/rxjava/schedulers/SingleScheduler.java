/*
 * Runs RxJava work on one scheduled executor, built at construction from a thread factory and kept
 * in an AtomicReference. Direct tasks are submitted at once when their delay is zero or negative,
 * and scheduled otherwise. Each worker shares that executor and tracks its own tasks in a
 * CompositeDisposable, so disposing the worker cancels everything it still has pending. When the
 * executor rejects a task, the error goes to RxJavaPlugins.onError and the caller gets an empty
 * disposable instead of a task handle.
 */
package rxjava.schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;
import io.reactivex.rxjava3.internal.schedulers.SchedulerPoolFactory;

/**
 * Scheduler that runs its work on a single scheduled executor.
 *
 */
public final class SingleScheduler extends io.reactivex.rxjava3.core.Scheduler {
    /** Executor that is shut down right away. */
    static final ScheduledExecutorService SHUTDOWN_POOL;

    static {
        // With zero core threads and an immediate shutdown, this executor rejects every submission
        // with RejectedExecutionException.
        SHUTDOWN_POOL = Executors.newScheduledThreadPool(0);
        SHUTDOWN_POOL.shutdown();
    }

    final ThreadFactory threadFactory;

    final AtomicReference<ScheduledExecutorService> executor;

    static final RxThreadFactory SINGLE;

    public SingleScheduler() {
        this(SINGLE);
    }

    /**
     * Creates the scheduled executor for the given thread factory.
     * @param factory thread factory
     * @return the schedule executor
     *
     */
    static ScheduledExecutorService createExecutor(ThreadFactory factory) {
        return SchedulerPoolFactory.create(factory);
    }

    static {
        // The priority property is clamped to 1..10. For example, a value of 15 becomes min(10,
        // 15) = 10, and an absent property falls back to Thread.NORM_PRIORITY, which is 5.
        SINGLE = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx3.single-priority",
                Thread.NORM_PRIORITY))), true);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        this.executor = new AtomicReference<>();
        // lazySet is enough here because the object is still under construction, and the final
        // field publishes the reference.
        this.executor.lazySet(createExecutor(threadFactory));
    }

    @Override
    public io.reactivex.rxjava3.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // The true flag lets cancelling the returned task interrupt it while it runs, and
        // onSchedule lets installed plugin hooks wrap the runnable first.
        ScheduledDirectTask task = new ScheduledDirectTask(io.reactivex.rxjava3.plugins.RxJavaPlugins.onSchedule(run), true);

        try {
            // A delay of 0 or -5 is submitted at once, while 100 ms is scheduled. setFuture links
            // the future so that disposing the task cancels it.
            task.setFuture(delay <= 0
                    ? executor.get().submit(task)
                    : executor.get().schedule(task, delay, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(ex);
            return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public io.reactivex.rxjava3.core.Scheduler.Worker createWorker() {
        // Every worker receives the executor current at creation, so tasks from different workers
        // share the same thread.
        return new SingleWorker(executor.get());
    }

    static final class SingleWorker extends io.reactivex.rxjava3.core.Scheduler.Worker {
        final ScheduledExecutorService executor;

        final io.reactivex.rxjava3.disposables.CompositeDisposable tasks;

        /**
         * Volatile so that schedule calls on other threads see a disposal at once and stop adding
         * tasks.
         */
        volatile boolean disposed;

        SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                // Cancels and drops every ScheduledRunnable still tracked, including ones that are
                // delayed but not yet started.
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public io.reactivex.rxjava3.disposables.Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
            if (disposed) {
                return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
            }

            Runnable decoratedRun = io.reactivex.rxjava3.plugins.RxJavaPlugins.onSchedule(action);

            // Passing tasks as parent lets the runnable leave the composite when it finishes, and
            // lets a worker disposal cancel it.
            ScheduledRunnable run = new ScheduledRunnable(decoratedRun, tasks);
            tasks.add(run);

            try {
                // The cast selects the Callable overloads of submit and schedule;
                // ScheduledRunnable works as both Runnable and Callable.
                Future<?> f = (delayTime <= 0
                        ? executor.submit((Callable) run)
                        : executor.schedule((Callable) run, delayTime, unit));
                run.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejecting executor will not accept later work either, so the worker disposes
                // itself: pending tasks are cancelled and later schedule calls return an empty
                // disposable at once.
                dispose();
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(ex);
                return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
            }

            return run;
        }
    }
}
