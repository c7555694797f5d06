/*
 * Global, swappable hooks that let callers intercept how Schedulers are obtained and wrapped.
 * scheduleFromCallable either runs the given Callable itself or hands it to the callable hook;
 * wrapScheduler passes a Scheduler through the scheduler hook or returns it unchanged. Both hooks
 * are volatile static fields shared by every thread. Each call reads the hook once into a local,
 * so a concurrent set or reset cannot swap the hook between the null check and the call. Failures
 * from hooks or callables are rethrown through ExceptionHelper.wrapOrThrow.
 */
package app.rx2;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.Function;

@SuppressWarnings({"unchecked", "WeakerAccess", "SameParameterValue", "unused"})
public final class SchedulerPlugins {
    // Null means no hook is installed; resetHooks sets both back to null.
    private static volatile Function<Callable<Scheduler>, Scheduler> callableHook;
    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    // Any throwable, checked or not, goes through ExceptionHelper.wrapOrThrow and its result is thrown, so callers
    // declare no checked exceptions.
    static <T, R> R callHook(Function<T, R> hook, T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static Scheduler callSchedulerCallable(
            Function<Callable<Scheduler>, Scheduler> f,
            Callable<Scheduler> s) {
        Scheduler scheduler = callHook(f, s);
        // A hook that returns null is rejected here, because callers expect a usable Scheduler.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    static Scheduler runCallable(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            // This NullPointerException is thrown inside the try, so the catch below passes it
            // through wrapOrThrow like any other failure.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Calls the associated hook function.
     *
     * @param scheduler the hook's input value
     * @return the returned Scheduler
     */
    public static Scheduler scheduleFromCallable(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = callableHook;
        if (f == null) {
            return runCallable(scheduler);
        }
        return callSchedulerCallable(f, scheduler);
    }

    /**
     * Calls the associated hook function.
     *
     * @param scheduler the hook's input value
     * @return the returned Scheduler
     */
    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }
        return callHook(f, scheduler);
    }

    public static void resetHooks() {
        setCallableHook(null);
        setSchedulerHook(null);
    }

    public static void setCallableHook(Function<Callable<Scheduler>, Scheduler> callable) {
        SchedulerPlugins.callableHook = callable;
    }

    public static void setSchedulerHook(Function<Scheduler, Scheduler> scheduler) {
        SchedulerPlugins.schedulerHook = scheduler;
    }
}
