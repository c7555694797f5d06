// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.selector;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    /** the first of the given selectors (each would be tried in turn on a real camera) */
    public static Object firstAvailable(Object... selectors) {
        return selectors.length == 0 ? null : selectors[0];
    }
}
