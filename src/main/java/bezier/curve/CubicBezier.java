package bezier.curve;

/**
 * Defines a cubic Bezier curve with four control points.
 */
public class CubicBezier {
    /**
     * The x,y values for each of the control points this curve is defined with.
     */
    public ProgressStep start;
    public ProgressStep control1;
    public ProgressStep control2;
    public ProgressStep end;

    /**
     * Stores the given points by reference, so later edits to a ProgressStep reshape this curve.
     * Returns this for chaining.
     */
    public CubicBezier setControlPoints(ProgressStep start, ProgressStep control1, ProgressStep control2, ProgressStep end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
        return this;
    }

    /**
     * Finds the point on this curve at the given time.
     *
     * @param t  The time value between 0 and 1 (start to end).
     * @param p0 The first control point of this curve on the desired axis.
     * @param p1 The second control point of this curve on the desired axis.
     * @param p2 The third control point of this curve on the desired axis.
     * @param p3 The fourth control point of this curve on the desired axis.
     * @return The value of the curve on the given axis at the given time.
     */
    public double pointAt(float t, float p0, float p1, float p2, float p3) {
        // Cubic Bernstein form. At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. t is not
        // clamped to 0..1.
        double v = 1.0 - t;
        double a = p0 * v * v * v;
        double b = p1 * 3.0 * v * v * t;
        double c = p2 * 3.0 * v * t * t;
        double d = p3 * t * t * t;
        return a + b + c + d;
    }

    /**
     * Approximates the length of this curve by summing the straight
     * segments between evenly spaced points from start to end.
     *
     * @return The length of this curve.
     */
    public float length() {
        // The number of line segments to use in calculating this curve's length.
        int NUM_SEGMENTS = 10;

        // calculates length by breaking curve into line segments
        float length = 0;

        double x1 = 0;
        double y1 = 0;

        // Eleven samples at i/10 give ten chords. The first sample only seeds x1, y1. A chord sum
        // never exceeds the true arc length.
        for (int i = 0; i <= NUM_SEGMENTS; i++) {
            float p = (float) i / NUM_SEGMENTS;
            // current x,y position
            double x = pointAt(p, start.x, control1.x, control2.x, end.x);
            double y = pointAt(p, start.y, control1.y, control2.y, end.y);

            // segment length, based on euclidean distance
            if (i > 0) {
                double xDiff = (x - x1);
                double yDiff = (y - y1);

                length = (float) (length + Math.sqrt(xDiff * xDiff + yDiff * yDiff));
            }

            x1 = x;
            y1 = y;
        }

        return length;
    }
}
