// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight's Target (the anchor view, the view shown over it, the effect), under its own simple name.
package spotlight;

import android.view.View;

import effects.SpotlightAnimation;

public class Target {

    final View target;
    final View tooltip;
    final SpotlightAnimation animation;

    Target(Builder builder) {
        this.target = builder.target;
        this.tooltip = builder.tooltip;
        this.animation = builder.animation;
    }

    public View getTarget() {
        return target;
    }

    public View getTooltip() {
        return tooltip;
    }

    public SpotlightAnimation getAnimation() {
        return animation;
    }

    public static class Builder {
        View target;
        View tooltip;
        SpotlightAnimation animation;

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setTooltip(View tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder setAnimation(SpotlightAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Target build() {
            return new Target(this);
        }
    }
}
