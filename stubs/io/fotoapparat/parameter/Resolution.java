// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.parameter;

public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
