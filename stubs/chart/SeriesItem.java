// Stand-in for DecoView (not served by Maven Central): its SeriesItem, under its own simple name in the package chart
// that the app's dashboard and progress bar import, with the builder names they call (Builder; setRange and
// range = setRange; setVisible, visible and setInitialVisibility = setInitialVisibility;
// setRounded = setCapRounded). It is a w9.g, the same SeriesItem under its obfuscated name, so DecoView draws it.
package chart;

/** One arc of a DecoView: its colour, range, current value, visibility and whether its ends are rounded. */
public class SeriesItem extends w9.g {
    private final boolean rounded;

    SeriesItem(int color, float minValue, float maxValue, float value, boolean initialVisibility, boolean rounded) {
        super(color, minValue, maxValue, value, initialVisibility);
        this.rounded = rounded;
    }

    public boolean getRoundCap() { return rounded; }

    public static class Builder {
        private final int color;
        private float min;
        private float max = 100f;
        private float value;
        private boolean visible = true;
        private boolean rounded = true;

        public Builder(int color) {
            this.color = color;
        }

        /** the range of the arc and its initial value */
        public Builder setRange(float min, float max, float initialValue) {
            this.min = min;
            this.max = max;
            this.value = initialValue;
            return this;
        }

        public Builder range(float min, float max, float initialValue) {
            return setRange(min, max, initialValue);
        }

        public Builder setInitialVisibility(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setVisible(boolean visible) {
            return setInitialVisibility(visible);
        }

        public Builder visible(boolean visible) {
            return setInitialVisibility(visible);
        }

        /** whether the arc's ends are rounded */
        public Builder setRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(color, min, max, value, visible, rounded);
        }
    }
}
