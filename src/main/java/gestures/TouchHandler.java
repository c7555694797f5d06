package gestures;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Map;
import java.util.WeakHashMap;

/** Tells a touch on a view apart as a tap or a swipe and reports it to a callback. */
public final class TouchHandler {

    /** Told of a tap or a swipe on the view. */
    public interface Callback {
        void onTap();

        void onSwipe();
    }

    private static final Map<View, float[]> downPoints = new WeakHashMap<>();

    private TouchHandler() {
    }

    /**
     * Remembers where the touch went down and, when it goes up, reports a swipe if it moved further
     * than the touch slop, else a tap; each only when enabled.
     */
    public static void handle(View view, MotionEvent event, boolean tapEnabled, boolean swipeEnabled, Callback callback) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoints.put(view, new float[]{event.getX(), event.getY()});
                break;
            case MotionEvent.ACTION_UP: {
                float[] down = downPoints.remove(view);
                if (down == null) {
                    break;
                }
                float dx = event.getX() - down[0];
                float dy = event.getY() - down[1];
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dx * dx + dy * dy > slop * slop) {
                    if (swipeEnabled) callback.onSwipe();
                } else if (tapEnabled) {
                    callback.onTap();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                downPoints.remove(view);
                break;
            default:
                break;
        }
    }
}
