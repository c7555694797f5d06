package app.repository;

import gn.d_2;

/**
 * Static factory that returns a new DataPoolRepositoryImpl on every call.
 */
public final class ServiceFactory implements d_2 {

    public static DataPoolRepositoryImpl newInstance() {
        return new DataPoolRepositoryImpl();
    }
}
