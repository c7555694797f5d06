// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) under the renamed
// names the app imports: SpotlightAnimation is an effect drawn around the target (radius, duration, interpolator).
package effects;

import android.animation.TimeInterpolator;

public class SpotlightAnimation {

    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public SpotlightAnimation(float radius, long duration, TimeInterpolator interpolator) {
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public float getRadius() {
        return radius;
    }

    public long getDuration() {
        return duration;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
