// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight's Target (anchor view, overlay view, shape), under its own simple name.
package overlay;

import android.view.View;

import reveal.Shape;

public class Target {

    final View anchor;
    final View overlay;
    final Shape effect;

    Target(Builder builder) {
        this.anchor = builder.anchor;
        this.overlay = builder.overlay;
        this.effect = builder.effect;
    }

    public static class Builder {
        View anchor;
        View overlay;
        Shape effect;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setEffect(Shape effect) {
            this.effect = effect;
            return this;
        }

        public Target build() {
            return new Target(this);
        }
    }
}
