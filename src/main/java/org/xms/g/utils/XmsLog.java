package org.xms.g.utils;

import android.util.Log;

/** Debug log of the adapter layer (the routed vendor calls). */
public final class XmsLog {
    private XmsLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
