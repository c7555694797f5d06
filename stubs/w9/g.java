// Stand-in for DecoView (not served by Maven Central): its SeriesItem under the obfuscated name w9.g that the
// app's code imports, with the obfuscated builder names it calls (b_2 = Builder, x = setRange, u =
// setInitialVisibility, t = build).
package w9;

/** One arc of a DecoView: its colour, range and current value. */
public class g {
    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float value;
    private final boolean initialVisibility;

    protected g(int color, float minValue, float maxValue, float value, boolean initialVisibility) {
        this.color = color;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.initialVisibility = initialVisibility;
    }

    public int getColor() { return color; }

    public float getMinValue() { return minValue; }

    public float getMaxValue() { return maxValue; }

    public float getInitialValue() { return value; }

    public boolean getInitialVisibility() { return initialVisibility; }

    /** whether the arc's ends are rounded (DecoView's default) */
    public boolean getRoundCap() { return true; }

    public static class b_2 {
        private final int color;
        private float min;
        private float max = 100f;
        private float value;
        private boolean visible = true;

        public b_2(int color) {
            this.color = color;
        }

        /** setRange(min, max, initialValue) */
        public b_2 x(float min, float max, float initialValue) {
            this.min = min;
            this.max = max;
            this.value = initialValue;
            return this;
        }

        /** setInitialVisibility */
        public b_2 u(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** build */
        public g t() {
            return new g(color, min, max, value, visible);
        }
    }
}
