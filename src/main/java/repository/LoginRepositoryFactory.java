package repository;

import app.repository.LoginRepository2;

/**
 * Dagger factory for the Kotlin login repository that the splash view model receives. Returns a
 * new instance on every call; its Retrofit is assigned afterwards by the component.
 */
public final class LoginRepositoryFactory {

    private LoginRepositoryFactory() {
    }

    public static LoginRepository2 newInstance() {
        return new LoginRepository2();
    }
}
