package app.touch;

import android.view.MotionEvent;

import bridaren.TapEventData;

/**
 * @brief class is responsible for scaling touch coordinates by the inverse of the screen density
 */

public class TouchCoordinateMapper {

    private final float scale;

    public TouchCoordinateMapper(float density) {
        this.scale = 1.0f / density;
        if (Float.isNaN(this.scale) || Float.isInfinite(this.scale)) {
            throw new ArithmeticException("invalid value");
        }
    }

    public TapEventData map(MotionEvent event, long eventTime) {
        int actionIndex = event.getActionIndex();
        return new TapEventData(event.getX(actionIndex) * scale,
                event.getY(actionIndex) * scale,
                eventTime, event.getEventTime());
    }
}
