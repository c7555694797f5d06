// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

/**
 * A camera: there is no camera here, so it hands back what a test gives it. setPreviewFrameSize makes start()
 * deliver one preview frame of that size to the frame processor; setNextPhoto is what takePicture() returns
 * (null when none was set, which the callers treat as a failed capture).
 */
public class Fotoapparat {
    private static Resolution previewFrameSize;
    private static BitmapPhoto nextPhoto;

    private final FrameProcessor frameProcessor;
    private boolean started;

    Fotoapparat(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder();
    }

    /** For tests: the size of the preview frame that start() delivers (null: none). */
    public static void setPreviewFrameSize(int width, int height) {
        previewFrameSize = new Resolution(width, height);
    }

    /** For tests: the photo that the next takePicture() hands back (null: none). */
    public static void setNextPhoto(Bitmap bitmap, int rotationDegrees) {
        nextPhoto = bitmap == null ? null : new BitmapPhoto(bitmap, rotationDegrees);
    }

    public void start() {
        started = true;
        if (frameProcessor != null && previewFrameSize != null) {
            frameProcessor.process(new Frame(previewFrameSize, new byte[0], 0));
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public PhotoResult takePicture() {
        return new PhotoResult(nextPhoto);
    }

    public static class FotoapparatBuilder {
        private FrameProcessor frameProcessor;

        public FotoapparatBuilder into(CameraView view) { return this; }

        public FotoapparatBuilder previewScaleType(ScaleType scaleType) { return this; }

        public FotoapparatBuilder previewResolution(Object selector) { return this; }

        public FotoapparatBuilder photoResolution(Object selector) { return this; }

        public FotoapparatBuilder jpegQuality(Object selector) { return this; }

        public FotoapparatBuilder lensPosition(Object selector) { return this; }

        public FotoapparatBuilder focusMode(Object selector) { return this; }

        public FotoapparatBuilder logger(Logger logger) { return this; }

        public FotoapparatBuilder cameraErrorCallback(CameraErrorListener listener) { return this; }

        public FotoapparatBuilder frameProcessor(FrameProcessor processor) {
            this.frameProcessor = processor;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(frameProcessor);
        }
    }
}
