package vh;

import android.content.Context;
import android.view.View;

/** Layout direction of the SDK screens. */
public final class FlowManager {

    private FlowManager() {
    }

    /** Whether the context's configuration lays text out right to left. */
    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
