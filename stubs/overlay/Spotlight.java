// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight itself, under its own simple name. start() lays a layer of the background colour
// over the activity with the target's shape cut out around its anchor; finish() removes it.
package overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Lays a full-size layer over the activity's decor view: a software-layer view paints the
 * background colour and clears the target's shape at the anchor's centre, with the target's
 * overlay on top; finish() detaches it.
 */
public class Spotlight {

    private final Activity activity;
    private final Target target;
    private final int backgroundColorRes;
    private final long duration;
    private FrameLayout layer;

    Spotlight(Builder builder) {
        this.activity = builder.activity;
        this.target = builder.target;
        this.backgroundColorRes = builder.backgroundColorRes;
        this.duration = builder.duration;
    }

    public void start() {
        if (layer != null) {
            return;
        }
        layer = new FrameLayout(activity);
        layer.addView(new Dim(activity));
        if (target != null && target.overlay != null && target.overlay.getParent() == null) {
            layer.addView(target.overlay);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void finish() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private class Dim extends View {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dim(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (backgroundColorRes != 0) {
                canvas.drawColor(ContextCompat.getColor(getContext(), backgroundColorRes));
            }
            if (target != null && target.anchor != null && target.effect != null) {
                int[] anchorAt = new int[2];
                int[] selfAt = new int[2];
                target.anchor.getLocationInWindow(anchorAt);
                getLocationInWindow(selfAt);
                PointF centre = new PointF(anchorAt[0] - selfAt[0] + target.anchor.getWidth() / 2f,
                        anchorAt[1] - selfAt[1] + target.anchor.getHeight() / 2f);
                // Progress is fixed at 1 and duration is never read, so the hole appears fully
                // open at once, unlike the library, which animates it over the duration.
                target.effect.draw(canvas, centre, 1f, clear);
            }
        }
    }

    public static class Builder {
        final Activity activity;
        Target target;
        int backgroundColorRes;
        long duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(Target target) {
            this.target = target;
            return this;
        }

        /** The colour of the dimmed layer, as a colour resource. */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
