package sa.dalnevan.vm;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Test stand-in for the GIF drawable library's native decoder (libpl_droidsonroids_gif, built for Android devices
 * alone, which the JVM can't load): a Robolectric shadow of its GifInfoHandle that reads the GIF with the JDK's own
 * GIF reader and renders its frames, one a call, into the drawable's bitmap (each frame drawn over the one before),
 * counting loops against the loop count set (0: for ever). It opens a GIF from a resource, as GifImageView's
 * android:src does. A test class that names it in @Config(shadows) has Robolectric instrument GifInfoHandle.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifDecoderShadow {

    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width;
    private int height;
    private int index = -1;
    private int loop;
    private int loopCount;
    private boolean recycled;

    /** Loads no native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor source) throws IOException {
        // left open; closing an Android file descriptor needs java.io opened to Robolectric (surefire's argLine does)
        InputStream in = source.createInputStream();
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(in));
        width = reader.getWidth(0);
        height = reader.getHeight(0);
        BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0, n = reader.getNumImages(true); i < n; i++) {
            canvas.getGraphics().drawImage(reader.read(i), 0, 0, null);
            frames.add(canvas.getRGB(0, 0, width, height, null, 0, width));
            NodeList control = ((IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"))
                    .getElementsByTagName("GraphicControlExtension");
            delays.add(control.getLength() == 0 ? 100 : 10 * Integer.parseInt(((Element) control.item(0)).getAttribute("delayTime")));
        }
    }

    /** Renders the next frame; answers its delay, or -1 once the loops set are done. */
    @Implementation
    protected synchronized long renderFrame(Bitmap bitmap) {
        if (loopCount > 0 && loop >= loopCount) return -1;
        index = (index + 1) % frames.size();
        bitmap.setPixels(frames.get(index), 0, width, 0, 0, width, height);
        if (index == frames.size() - 1) loop++;
        return delays.get(index);
    }

    @Implementation
    protected synchronized void seekToFrame(int frame, Bitmap bitmap) {
        index = frame;
        bitmap.setPixels(frames.get(index), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected synchronized boolean reset() {
        index = -1;
        loop = 0;
        return true;
    }

    @Implementation
    protected synchronized long restoreRemainder() {
        return 0;
    }

    @Implementation
    protected synchronized void saveRemainder() {
    }

    @Implementation
    protected synchronized void recycle() {
        recycled = true;
    }

    @Implementation
    protected synchronized boolean isRecycled() {
        return recycled;
    }

    @Implementation
    protected void setLoopCount(int count) {
        loopCount = count;
    }

    @Implementation
    protected synchronized int getLoopCount() {
        return loopCount;
    }

    @Implementation
    protected synchronized int getCurrentLoop() {
        return loop;
    }

    @Implementation
    protected synchronized int getCurrentFrameIndex() {
        return index;
    }

    @Implementation
    protected synchronized int getNumberOfFrames() {
        return frames.size();
    }

    @Implementation
    protected synchronized int getFrameDuration(int frame) {
        return delays.get(frame);
    }

    @Implementation
    protected synchronized int getWidth() {
        return width;
    }

    @Implementation
    protected synchronized int getHeight() {
        return height;
    }

    @Implementation
    protected synchronized boolean isOpaque() {
        return true;
    }
}
