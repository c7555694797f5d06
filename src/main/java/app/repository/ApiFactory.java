package app.repository;

import gn.d_2;

/**
 * Static factory that returns a new NavigationThemeRepository on every call.
 */
public final class ApiFactory implements d_2 {

    public static NavigationThemeRepository newInstance() {
        return new NavigationThemeRepository();
    }
}
