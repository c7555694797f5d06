/*
 * Builds RxJava schedulers once through the RxJavaPlugins init hooks and exposes the computation
 * and IO ones through getCache and getPrefs. Each supplier returns a scheduler held in a nested
 * holder class. Each holder's instance is therefore created when its holder class is first loaded,
 * which is when the supplier's get runs. serviceProvider, configProvider and featureProvider are
 * package-private and have no public getter here.
 */
package app.di;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import rxjava.schedulers.SingleScheduler;
import rxjava.schedulers.TrampolineScheduler;

public final class ServiceLocator {
    /**
     * These static initializers run when ServiceLocator is loaded. Each initXxxScheduler call
     * passes its supplier to any registered init handler, or calls get directly if none is set.
     * All four holder schedulers are therefore normally built at that point.
     */
    static final io.reactivex.rxjava3.core.Scheduler serviceProvider = io.reactivex.rxjava3.plugins.RxJavaPlugins.initSingleScheduler(new ServiceSupplier());
    static final io.reactivex.rxjava3.core.Scheduler cacheProvider = io.reactivex.rxjava3.plugins.RxJavaPlugins.initComputationScheduler(new CacheSupplier());
    static final io.reactivex.rxjava3.core.Scheduler prefsProvider = io.reactivex.rxjava3.plugins.RxJavaPlugins.initIoScheduler(new PrefsSupplier());
    static final io.reactivex.rxjava3.core.Scheduler configProvider = TrampolineScheduler.getInstance();
    static final io.reactivex.rxjava3.core.Scheduler featureProvider = io.reactivex.rxjava3.plugins.RxJavaPlugins.initNewThreadScheduler(new FeatureSupplier());

    public static io.reactivex.rxjava3.core.Scheduler getCache() {
        // Running the scheduler through onComputationScheduler lets a handler registered with
        // RxJavaPlugins substitute another scheduler at each call. Without a handler, the cached
        // cacheProvider is returned. getPrefs does the same with the IO hook.
        return io.reactivex.rxjava3.plugins.RxJavaPlugins.onComputationScheduler(cacheProvider);
    }

    public static io.reactivex.rxjava3.core.Scheduler getPrefs() {
        return io.reactivex.rxjava3.plugins.RxJavaPlugins.onIoScheduler(prefsProvider);
    }

    /**
     * Nesting the instance in its own class defers building the scheduler until the supplier's get
     * first reads the field. The JVM's class-initialization guarantee makes that creation happen
     * once.
     */
    static final class CacheHolder {
        static final io.reactivex.rxjava3.core.Scheduler instance = new ComputationScheduler();
    }

    static final class PrefsHolder {
        static final io.reactivex.rxjava3.core.Scheduler instance = new IoScheduler();
    }

    static final class FeatureHolder {
        static final io.reactivex.rxjava3.core.Scheduler instance = new NewThreadScheduler();
    }

    /**
     * The holder class for the singleton {@link SingleScheduler}.
     */
    static final class ServiceHolder {
        static final io.reactivex.rxjava3.core.Scheduler instance;

        static {
            instance = new SingleScheduler();
        }
    }

    static final class ServiceSupplier implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler> {
        @Override
        public io.reactivex.rxjava3.core.Scheduler get() {
            return ServiceHolder.instance;
        }
    }

        static final class CacheSupplier implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler> {
            @Override
            public io.reactivex.rxjava3.core.Scheduler get() {
                return CacheHolder.instance;
            }
        }

        static final class PrefsSupplier implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler> {
            @Override
            public io.reactivex.rxjava3.core.Scheduler get() {
                return PrefsHolder.instance;
            }
        }


    static final class FeatureSupplier implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler> {
        @Override
        public io.reactivex.rxjava3.core.Scheduler get() {
            return FeatureHolder.instance;
        }
    }
}
