/*
 * Holds an init method that takes a Context and does nothing.
 */
package app.time2;

import android.content.Context;

public final class LegacyInit {

    /**
     * Deprecated no-op method.
     */
    @Deprecated
    public static void init(final Context context) {
    }
}
