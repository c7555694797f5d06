// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) under the renamed
// names the app imports: SpotlightConfig is Spotlight's Target (the anchor view, the view shown over it, the effect).
package spotlight;

import android.view.View;

import effects.SpotlightAnimation;

public class SpotlightConfig {

    final View target;
    final View tooltip;
    final SpotlightAnimation animation;

    SpotlightConfig(Builder builder) {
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

        public SpotlightConfig build() {
            return new SpotlightConfig(this);
        }
    }
}
