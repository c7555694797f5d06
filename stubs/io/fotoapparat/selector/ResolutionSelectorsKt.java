// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
// Camera parameter selectors: there is no camera to choose from, so each is just a named marker.
package io.fotoapparat.selector;

public final class ResolutionSelectorsKt {
    private ResolutionSelectorsKt() {
    }

    public static Object highestResolution() {
        return "highestResolution";
    }
}
