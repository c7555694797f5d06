package bezier.curve;

/**
 * One control point of a {@link CubicBezier}: its x and y values.
 */
public class ProgressStep {
    public float x;
    public float y;

    public ProgressStep(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
