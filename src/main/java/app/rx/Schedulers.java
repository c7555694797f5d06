package app.rx;

import io.o_2;
import io.p_2;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import rn.u_2;

/**
 * Each scheduler is created once, when this class is first initialized, and handed out through
 * RxJavaPlugins hooks.
 */
final public class Schedulers {
    static final u_2 singleScheduler =
            RxJavaPlugins.initSingleScheduler(new SingleSchedulerFactory());

    static final u_2 computationScheduler =
            RxJavaPlugins.initComputationScheduler(new ComputationSchedulerFactory());

    static final u_2 ioScheduler =
            RxJavaPlugins.initIoScheduler(new IoSchedulerFactory());

    /**
     * Unlike the fields around it, this one does not go through an RxJavaPlugins init hook.
     */
    static final u_2 mainScheduler = p_2.f();

    static final u_2 newThreadScheduler =
            RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerFactory());

    public static u_2 single() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Each call builds a new wrapper around the executor. Nothing is cached, and no plugin hook is
     * applied.
     */
    public static u_2 from(Executor executor) {
        return new io.d_2(executor, false);
    }

    public static u_2 io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static u_2 computation() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    /**
     * The holder class is not initialized until call() runs, so the instance is built lazily. Java
     * class initialization makes that happen once, even across threads.
     */
    static final class SingleSchedulerFactory implements Callable<u_2> {
        @Override
        public u_2 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final u_2 scheduler = new o_2();
    }

    static final class ComputationSchedulerFactory implements Callable<u_2> {
        @Override
        public u_2 call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final u_2 scheduler = new io.b_2();
    }


    static final class IoSchedulerFactory implements Callable<u_2> {
        @Override
        public u_2 call() throws Exception {
            return IoHolder.SCHEDULER;
        }
    }

    static final class IoHolder {
        static final u_2 SCHEDULER = new io.f_2();
    }

    static final class NewThreadSchedulerFactory implements Callable<u_2> {
        @Override
        public u_2 call() throws Exception {
            return NewThreadHolder.SCHEDULER;
        }
    }


    static final class NewThreadHolder {
        static final u_2 SCHEDULER = new io.g();
    }

}
