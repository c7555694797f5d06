/*
 * Keeps progress clamped to 0..max and redraws on each change. onDraw draws the whole 270-degree
 * track in the unfinished colour, then draws the finished part over it from the same start angle.
 * One stroke paint is reused for both arcs, with its colour switched between them.
 */
package sa.dalnevan.vm.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Progress drawn as an open arc (a gauge of 270 degrees with the gap at the bottom): the unfinished
 * part of the arc in the unfinished colour, the part up to the progress in the finished colour.
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts at 4 dp in pixels, set in the constructor.
     */
    private float strokeWidth;
    private int max = 100;
    private float progress;
    @ColorInt
    private int finishedStrokeColor = Color.WHITE;
    @ColorInt
    private int unfinishedStrokeColor = Color.argb(0x40, 0xFF, 0xFF, 0xFF);

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DensityUtils.dpToPx(getResources(), 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0..max, so the finished sweep never exceeds the track.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A max of zero or below is ignored, which keeps the division in onDraw away from zero.
        // The progress is then re-clamped, for example 80 becomes 50 when max drops to 50.
        if (max > 0) {
            this.max = max;
            setProgress(progress);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setFinishedStrokeColor(@ColorInt int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(@ColorInt int color) {
        this.unfinishedStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        // Insetting by half the stroke keeps the whole stroke inside the padded area.
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // 270 − 135 = 135 degrees clockwise from three o'clock, the lower left. The track ends at
        // 45 degrees on the lower right, leaving a 90-degree gap at the bottom.
        float startAngle = 270f - ARC_ANGLE / 2f;
        // Example: progress 50 of 100 gives a sweep of 135 degrees, reaching twelve o'clock.
        float finishedSweep = ARC_ANGLE * progress / max;
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(bounds, startAngle, ARC_ANGLE, false, paint);
        // At zero progress only the track is drawn.
        if (finishedSweep > 0) {
            paint.setColor(finishedStrokeColor);
            canvas.drawArc(bounds, startAngle, finishedSweep, false, paint);
        }
    }
}
