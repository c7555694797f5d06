/*
 * Static factory that returns a new NavigationThemeRepository on every call.
 */
package app.repository;


public final class ApiFactory {

    public static NavigationThemeRepository newInstance() {
        return new NavigationThemeRepository();
    }
}
