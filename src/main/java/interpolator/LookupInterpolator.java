/*
 * Maps an input in 0 to 1 by linear interpolation between equally spaced samples, clamping values
 * outside that range. The sample array needs at least two entries.
 */
package interpolator;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator {
    private final float[] positions;
    private final float step;

    public LookupInterpolator(float[] positions) {
        this.positions = positions;
        step = 1 / ((float) positions.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // The index is capped at length minus 2 so position + 1 stays in range. With five samples
        // (step 0.25), an input of 0.6 gives position 2 and weight 0.4.
        int position = Math.min((int) (input * (positions.length - 1)), positions.length - 2);
        float safeStep = step;
        float quantized = position * safeStep;
        float diff = input - quantized;
        float weight = diff / safeStep;
        return positions[position] + weight * (positions[position + 1] - positions[position]);
    }
}
