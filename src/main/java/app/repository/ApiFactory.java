package app.repository;

import dagger.internal.Provider;

/**
 * Static factory that returns a new NavigationThemeRepository on every call.
 */
public final class ApiFactory implements Provider {

    public static NavigationThemeRepository newInstance() {
        return new NavigationThemeRepository();
    }
}
