package repository;

import app.repository.BalanceRepositoryImpl;

/**
 * Dagger factory for BalanceRepositoryImpl. Returns a new instance on every call; its Retrofit is
 * assigned afterwards by the component.
 */
public final class BalanceRepositoryImplFactory {

    private BalanceRepositoryImplFactory() {
    }

    public static BalanceRepositoryImpl newInstance() {
        return new BalanceRepositoryImpl();
    }
}
