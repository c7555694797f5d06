package params;

/**
 * Describes one image handed to the reader: its size in pixels, its light type and the page it
 * belongs to. Serialised into the options of a processing call.
 */
public class ImageParams {
    public int width;
    public int height;
    /** the light the image was taken in (e.g. 6 white, 254 a cropped image) */
    public int type;
    public int pageIndex;

    public ImageParams(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }
}
