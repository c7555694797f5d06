/*
 * Holds one fixed integer resource id, assigned once in a static initializer.
 */
package app.res.ids;

public final class ResourceIdsOne {
    public static final int resourceId;

    static {
        resourceId = 2131099687;
    }
}
