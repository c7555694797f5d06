// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight itself, under its own simple name. show() puts a dimmed layer holding the
// config's tooltip view over the activity and reports onStarted; dismiss() removes it and reports onEnded.
package spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds a full-size layer of one fixed colour, holding the config's tooltip, over the activity and
 * reports onStarted; dismiss() removes it and reports onEnded.
 */
public class Spotlight {

    private final Activity activity;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final Target config;
    private final OnSpotlightListener listener;
    private FrameLayout layer;

    Spotlight(Builder builder) {
        this.activity = builder.activity;
        this.duration = builder.duration;
        this.interpolator = builder.interpolator;
        this.config = builder.config;
        this.listener = builder.listener;
    }

    public void show() {
        if (layer != null) {
            return;
        }
        layer = new FrameLayout(activity);
        // Unlike the library, no hole is cut around the target, and duration and interpolator are
        // never read, so nothing animates.
        layer.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        if (config != null && config.tooltip != null) {
            if (config.tooltip.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.tooltip.getParent()).removeView(config.tooltip);
            }
            layer.addView(config.tooltip);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (listener != null) {
            listener.onEnded();
        }
    }

    public static class Builder {
        final Activity activity;
        long duration;
        TimeInterpolator interpolator;
        Target config;
        OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setConfig(Target config) {
            this.config = config;
            return this;
        }

        public Builder setListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
