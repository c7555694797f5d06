/*
 * Holds two optional RxJava scheduler hooks: one builds a scheduler from a Callable, the other
 * wraps an existing scheduler. createScheduler and decorateScheduler use the hook when it is set;
 * otherwise they call the Callable or return the scheduler unchanged. Failures, checked exceptions
 * included, are rethrown unchecked through Exceptions.propagate. The fields are volatile and each
 * method reads its hook once into a local, so one call never mixes two hooks.
 */
package app.plugins;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import app.rx.functions.ThrowingFunction;

public final class SchedulerPlugins {

    private static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initHandler;
    private static volatile ThrowingFunction<Scheduler, Scheduler> scheduleHandler;

    static <T, R> R applyChecked(@NonNull ThrowingFunction<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // Exceptions.propagate rethrows runtime exceptions and errors as they are and wraps
            // checked ones in a RuntimeException.
            throw io.reactivex.exceptions.Exceptions.propagate(ex);
        }
    }

    @NonNull
    static Scheduler applyInitHandler(@NonNull ThrowingFunction<Callable<Scheduler>, Scheduler> f, @NonNull Callable<Scheduler> s) {
        Scheduler scheduler = applyChecked(f, s);
        // A hook that returns null is reported here, not later when the scheduler is used.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    @NonNull
    static Scheduler callScheduler(@NonNull Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw io.reactivex.exceptions.Exceptions.propagate(ex);
        }
    }

    /**
     * Calls the associated hook function.
     * @param scheduler the hooked Scheduler, not null
     * @return the returned Scheduler
     */
    @NonNull
    public static Scheduler decorateScheduler(@NonNull Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        ThrowingFunction<Scheduler, Scheduler> f = scheduleHandler;
        if (f == null) {
            return scheduler;
        }
        return SchedulerPlugins.applyChecked(f, scheduler);
    }

    /**
     * Calls the associated hook function.
     * @param schedulerCallable the hook's input value
     * @return the value returned by the hook, or by the callable if no hook is set
     */
    @NonNull
    public static Scheduler createScheduler(@NonNull Callable<Scheduler> schedulerCallable) {
        if (schedulerCallable == null) {
            throw new NullPointerException("scheduler == null");
        }
        ThrowingFunction<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return SchedulerPlugins.callScheduler(schedulerCallable);
        }
        return SchedulerPlugins.applyInitHandler(f, schedulerCallable);
    }
}
