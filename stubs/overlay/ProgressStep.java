// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) under the renamed
// names the app imports: ProgressStep is Spotlight's Target (anchor view, overlay view, shape).
package overlay;

import android.view.View;

import reveal.RevealEffect;

public class ProgressStep {

    final View anchor;
    final View overlay;
    final RevealEffect effect;

    ProgressStep(Builder builder) {
        this.anchor = builder.anchor;
        this.overlay = builder.overlay;
        this.effect = builder.effect;
    }

    public static class Builder {
        View anchor;
        View overlay;
        RevealEffect effect;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setEffect(RevealEffect effect) {
            this.effect = effect;
            return this;
        }

        public ProgressStep build() {
            return new ProgressStep(this);
        }
    }
}
