/*
 * Holds one fixed integer resource id, assigned once in a static initializer.
 */
package app.res.views;

public final class ResourceIdsTwo {
    public static final int resourceId;

    static {
        resourceId = 2131366384;
    }
}
