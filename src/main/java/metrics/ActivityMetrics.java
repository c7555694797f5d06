/*
 * Holds one immutable snapshot of screen size and density, created only through the nested Builder
 * because the constructor is private. The builder collects the four values through chained
 * setters, and build copies them into final fields, so later setter calls do not change an
 * instance already built. Equality and hashing cover all four fields, so two snapshots with the
 * same values compare equal and hash alike.
 */
package metrics;

public class ActivityMetrics {

    private final int screenWidth;
    private final int screenHeight;
    private final float screenDensityFactor;
    private final int screenDensityDpi;

    private ActivityMetrics(Builder builder) {
        screenWidth = builder.screenWidth;
        screenHeight = builder.screenHeight;
        screenDensityFactor = builder.screenDensityFactor;
        screenDensityDpi = builder.screenDensityDpi;
    }

    public int getScreenDensityDpi() {
        return screenDensityDpi;
    }

    public float getScreenDensityFactor() {
        return screenDensityFactor;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityMetrics that = (ActivityMetrics) o;

        if (screenWidth != that.screenWidth) return false;
        if (screenHeight != that.screenHeight) return false;
        if (screenDensityDpi != that.screenDensityDpi) return false;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which stays consistent with how floatToIntBits treats NaN in hashCode.
        return Float.compare(that.screenDensityFactor, screenDensityFactor) == 0;

    }

    @Override
    public int hashCode() {
        // Example: width 1080, height 1920, dpi 420, factor 0 gives 1080, then 31*1080+1920 =
        // 35400, then 31*35400+420 = 1097820, then 31*1097820+0 = 34032420; overflow wraps in int
        // arithmetic.
        int result = screenWidth;
        result = 31 * result + screenHeight;
        result = 31 * result + screenDensityDpi;
        // The +0.0f test is also false for -0.0f, so both zeros add 0; a NaN passes the test, and
        // floatToIntBits maps every NaN to one canonical value.
        result = 31 * result + (screenDensityFactor != +0.0f ? Float.floatToIntBits(screenDensityFactor) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActivityMetrics{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", screenDensityDpi=" + screenDensityDpi +
                ", screenDensityFactor=" + screenDensityFactor +
                '}';
    }

    /**
     * {@link ActivityMetrics} instance builder. To create a new instance of {@link ActivityMetrics}
     * class use this builder.
     *
     * @see ActivityMetrics
     */
    public static class Builder {
        /**
         * Unset fields keep Java's default of 0, so build never fails and a partly filled builder
         * yields zeros for the rest.
         */
        private int screenWidth;
        private int screenHeight;
        private float screenDensityFactor;
        private int screenDensityDpi;

        public ActivityMetrics build() {
            return new ActivityMetrics(this);
        }

        /**
         * Set {@link ActivityMetrics#screenDensityDpi} field.
         *
         * @return {@link ActivityMetrics.Builder} instance.
         */
        public Builder setScreenDensityDpi(int screenDensityDpi) {
            this.screenDensityDpi = screenDensityDpi;
            return this;
        }

        /**
         * Set {@link ActivityMetrics#screenDensityFactor} field.
         *
         * @return {@link ActivityMetrics.Builder} instance.
         */
        public Builder setScreenDensityFactor(float screenDensityFactor) {
            this.screenDensityFactor = screenDensityFactor;
            return this;
        }

        /**
         * Set {@link ActivityMetrics#screenHeight} field.
         *
         * @return {@link ActivityMetrics.Builder} instance.
         */
        public Builder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        /**
         * Set {@link ActivityMetrics#screenWidth} field.
         *
         * @return {@link ActivityMetrics.Builder} instance.
         */
        public Builder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }
    }
}
