package app.rx2;

import java.util.concurrent.Callable;

import rn.u_2;

import vn.a_2;

import app.util.function.h;

@SuppressWarnings({"unchecked", "WeakerAccess", "SameParameterValue", "unused"})
public final class SchedulerPlugins {
    // Volatile so a hook set on one thread is seen by later reads on any other thread.
    private static volatile h<Callable<u_2>, u_2> callableHook;
    private static volatile h<u_2, u_2> schedulerHook;

    // Any throwable, checked or not, goes through a_2.a and its result is thrown, so callers
    // declare no checked exceptions.
    static <T, R> R callHook(h<T, R> hook, T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw a_2.a(ex);
        }
    }

    // A null result from the hook becomes a NullPointerException instead of reaching callers.
    static u_2 callSchedulerCallable(
            h<Callable<u_2>, u_2> f,
            Callable<u_2> s) {
        u_2 scheduler = callHook(f, s);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    // The same null rule applies when no hook is set, and the callable's own failures are routed
    // like hook failures.
    static u_2 runCallable(Callable<u_2> s) {
        try {
            u_2 scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw a_2.a(ex);
        }
    }

    /**
     * Calls the associated hook function.
     *
     * @param scheduler the hook's input value
     * @return the returned Scheduler
     */
    public static u_2 scheduleFromCallable(Callable<u_2> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once so a concurrent setter cannot swap the hook between the null check and the
        // call.
        h<Callable<u_2>, u_2> f = callableHook;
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
    public static u_2 wrapScheduler(u_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        h<u_2, u_2> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }
        return callHook(f, scheduler);
    }

    public static void resetHooks() {
        setCallableHook(null);
        setSchedulerHook(null);
    }

    public static void setCallableHook(h<Callable<u_2>, u_2> callable) {
        SchedulerPlugins.callableHook = callable;
    }

    public static void setSchedulerHook(h<u_2, u_2> scheduler) {
        SchedulerPlugins.schedulerHook = scheduler;
    }
}
