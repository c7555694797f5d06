/*
 * Static factory that returns a new DataPoolRepositoryImpl on every call.
 */
package app.repository;


public final class ServiceFactory {

    public static DataPoolRepositoryImpl newInstance() {
        return new DataPoolRepositoryImpl();
    }
}
