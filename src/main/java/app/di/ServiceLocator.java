package app.di;

import rxjava.schedulers.b_2;
import rxjava.schedulers.c_2;
import rxjava.schedulers.d_2;
import rxjava.schedulers.j_2;
import rxjava.schedulers.k_2;

public final class ServiceLocator {
    /**
     * Each supplier passed below returns the same holder instance on every call.
     */
    static final ro.g serviceProvider = dp.a_2.g(new ServiceSupplier());
    static final ro.g cacheProvider = dp.a_2.d(new CacheSupplier());
    static final ro.g prefsProvider = dp.a_2.e(new PrefsSupplier());
    static final ro.g configProvider = k_2.f();
    static final ro.g featureProvider = dp.a_2.f(new FeatureSupplier());

    public static ro.g getCache() {
        return dp.a_2.j(cacheProvider);
    }

    public static ro.g getPrefs() {
        return dp.a_2.l(prefsProvider);
    }

    /**
     * Each holder's instance is created when that nested class is first initialized. The JVM does
     * this once and under a lock, so no extra synchronization is needed.
     */
    static final class CacheHolder {
        static final ro.g instance = new b_2();
    }

    static final class PrefsHolder {
        static final ro.g instance = new c_2();
    }

    static final class FeatureHolder {
        static final ro.g instance = new d_2();
    }

    /**
     * The holder class for the singleton {@link j_2}.
     */
    static final class ServiceHolder {
        static final ro.g instance;

        static {
            instance = new j_2();
        }
    }

    static final class ServiceSupplier implements uo.g<ro.g> {
        @Override
        public ro.g get() {
            // Reading ServiceHolder.instance here is what first initializes ServiceHolder. The
            // other suppliers do the same for their own holders.
            return ServiceHolder.instance;
        }
    }

        static final class CacheSupplier implements uo.g<ro.g> {
            @Override
            public ro.g get() {
                return CacheHolder.instance;
            }
        }

        static final class PrefsSupplier implements uo.g<ro.g> {
            @Override
            public ro.g get() {
                return PrefsHolder.instance;
            }
        }


    static final class FeatureSupplier implements uo.g<ro.g> {
        @Override
        public ro.g get() {
            return FeatureHolder.instance;
        }
    }
}
