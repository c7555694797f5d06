package interpolator;

/**
 * Starts fast and settles slowly (the material "fast out, slow in" curve, the cubic Bézier
 * (0.4, 0) (0.2, 1)), looked up from 201 points sampled once.
 */
public class SmoothInterpolator extends LookupInterpolator {

    private static final int POINTS = 201;
    private static final float[] VALUES = sample();

    public SmoothInterpolator() {
        super(VALUES);
    }

    private static float[] sample() {
        float[] values = new float[POINTS];
        for (int i = 0; i < POINTS; i++) {
            float x = i / (float) (POINTS - 1);
            // find the curve parameter t whose x is the wanted x (x grows with t), then take its y
            float low = 0f;
            float high = 1f;
            float t = x;
            for (int step = 0; step < 30; step++) {
                t = (low + high) / 2f;
                if (bezier(t, 0.4f, 0.2f) < x) {
                    low = t;
                } else {
                    high = t;
                }
            }
            values[i] = bezier(t, 0f, 1f);
        }
        return values;
    }

    /** One coordinate of a cubic Bézier from 0 to 1 with the control points p1 and p2. */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
