/*
 * Builds the app's shared RxJava schedulers once, when the class loads, and hands them out through
 * static accessors. Each stored scheduler goes through an RxJavaPlugins init hook, which lets an
 * installed init handler supply the result; otherwise the hook calls the given factory. Each
 * accessor passes the stored scheduler through the matching RxJavaPlugins "on" hook, so a runtime
 * override can replace it per call. The Callable factories read their scheduler from a nested
 * holder class, so the scheduler is created only when the factory is first called.
 */
package app.rx;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

final public class Schedulers {
    static final Scheduler singleScheduler =
            RxJavaPlugins.initSingleScheduler(new SingleSchedulerFactory());

    static final Scheduler computationScheduler =
            RxJavaPlugins.initComputationScheduler(new ComputationSchedulerFactory());

    static final Scheduler ioScheduler =
            RxJavaPlugins.initIoScheduler(new IoSchedulerFactory());

    /**
     * A trampoline runs tasks on the calling thread, queued behind the task already running,
     * instead of on a pool thread.
     */
    static final Scheduler mainScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler =
            RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerFactory());

    public static Scheduler single() {
        // The returned scheduler may differ from singleScheduler if an override handler is
        // installed through RxJavaPlugins.
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    public static Scheduler from(Executor executor) {
        // Builds a new wrapper on every call; false makes workers non-interruptible, so disposing
        // a running task does not interrupt the executor's thread.
        return new io.reactivex.internal.schedulers.ExecutorScheduler(executor, false);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    static final class SingleSchedulerFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * A nested class is initialized only when its field is first read, so the SingleScheduler and
     * its thread are created on the factory's first call, not when Schedulers loads.
     */
    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class ComputationSchedulerFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.ComputationScheduler();
    }


    static final class IoSchedulerFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.SCHEDULER;
        }
    }

    static final class IoHolder {
        static final Scheduler SCHEDULER = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class NewThreadSchedulerFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.SCHEDULER;
        }
    }


    static final class NewThreadHolder {
        static final Scheduler SCHEDULER = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

}
