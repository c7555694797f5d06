package params;

/**
 * The last image the reader kept between calls (its bytes and the file it came from); released
 * when the reader lets its resources go.
 */
public final class CachedImages {
    public static byte[] data;
    public static String path;

    private CachedImages() {
    }
}
