// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight's Target (anchor view, overlay view, shape), under its own simple name.
package overlay;

import android.view.View;

import reveal.RevealEffect;

public class Target {

    final View anchor;
    final View overlay;
    final RevealEffect effect;

    Target(Builder builder) {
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

        public Target build() {
            return new Target(this);
        }
    }
}
