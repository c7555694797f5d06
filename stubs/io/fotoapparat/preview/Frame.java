// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/** One preview frame: its size, image bytes and rotation. */
public final class Frame {
    private final Resolution size;
    private final byte[] image;
    private final int rotation;

    public Frame(Resolution size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }

    public Resolution getSize() { return size; }

    public byte[] getImage() { return image; }

    public int getRotation() { return rotation; }
}
