/*
 * Draws a turning three-quarter arc on an ImageView's overlay, driven by a ValueAnimator that
 * loops from 0 to 360 degrees each second. start builds the drawable and the animator, and stop
 * cancels the animator and takes the drawable off the overlay. The two share the arc and animator
 * fields, and the update listener reads arc on every frame. Because start calls stop first, a
 * second start replaces the running arc instead of adding another.
 */
package ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A turning arc drawn over an image (the portrait placeholder of the scan preview) while the
 * portrait is being looked for; stop removes it.
 */
public class ProgressSpinner {
    private final ImageView target;
    private ArcDrawable arc;
    private ValueAnimator animator;

    public ProgressSpinner(ImageView target) {
        this.target = target;
    }

    /** shows the arc in the given colour and turns it once a second */
    public void start(int color) {
        // With no target there is nothing to draw on, so start does nothing.
        if (target == null) return;
        // Clears any earlier arc and animator first, so only one arc is ever on the overlay.
        stop();
        // The stroke is 3 density-independent pixels: a density of 2.0 gives a 6 px stroke.
        arc = new ArcDrawable(color, target.getResources().getDisplayMetrics().density * 3f);
        // Uses the view's size now; a view not yet laid out gives 0x0, which the update listener
        // corrects on later frames.
        arc.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(arc);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // stop sets arc to null, so a frame that arrives after stop draws nothing.
            if (arc == null) return;
            arc.setBounds(0, 0, target.getWidth(), target.getHeight());
            // The animated value becomes the arc's start angle in degrees, so the arc turns one
            // full circle each second.
            arc.angle = (float) animation.getAnimatedValue();
            arc.invalidateSelf();
            target.invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (arc != null && target != null) {
            target.getOverlay().remove(arc);
            arc = null;
        }
    }

    private static final class ArcDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        float angle;

        ArcDrawable(int color, float strokeWidth) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The arc's square is a third of the shorter side, centred: bounds of 300x600 give a
            // 100 px square around (150, 300).
            float size = Math.min(getBounds().width(), getBounds().height()) / 3f;
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            // Sweeps 270 degrees, leaving a 90-degree gap; useCenter false draws only the curved
            // stroke.
            canvas.drawArc(oval, angle, 270f, false, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
