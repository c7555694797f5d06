package app.repository;

import dagger.internal.Provider;

/**
 * Static factory that returns a new DataPoolRepositoryImpl on every call.
 */
public final class ServiceFactory implements Provider {

    public static DataPoolRepositoryImpl newInstance() {
        return new DataPoolRepositoryImpl();
    }
}
