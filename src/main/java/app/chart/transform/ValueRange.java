package app.chart.transform;

/**
 * A point of a chart in pixels or values (x, y); also used as an offset, for example of the icons
 * of a pie chart's slices, or as the anchor of an axis label.
 */
public class ValueRange {

    public float x;
    public float y;

    public ValueRange(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
