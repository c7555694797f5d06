// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// b_2: FSize, a width (c) and height (d).
package v4;

public class b_2 {
    public float c;
    public float d;

    /** getInstance */
    public static b_2 b(float width, float height) {
        b_2 size = new b_2();
        size.c = width;
        size.d = height;
        return size;
    }

    /** recycleInstance: nothing pooled here */
    public static void c(b_2 size) {
    }
}
