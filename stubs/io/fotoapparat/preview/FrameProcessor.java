// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.preview;

public interface FrameProcessor {
    void process(Frame frame);
}
