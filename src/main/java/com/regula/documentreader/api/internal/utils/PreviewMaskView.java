package com.regula.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Dims the scan preview around the frame: the whole view is covered in black at the mask alpha,
 * but for the frame's rectangle (with its corner radii), which stays clear.
 */
public class PreviewMaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    @Nullable
    private Rect rect;
    @Nullable
    private float[] radii;
    private int maskAlpha = 0;

    public PreviewMaskView(Context context) {
        this(context, null);
    }

    public PreviewMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    /** the frame, in this view's coordinates; null dims the whole view */
    public void setRect(@Nullable Rect rect) {
        this.rect = rect == null ? null : new Rect(rect);
        invalidate();
    }

    /** the frame's corner radii, eight values as for Path.addRoundRect */
    public void setRadius(@Nullable float[] radii) {
        this.radii = radii;
        invalidate();
    }

    /** 0 (no dimming) to 255 (black) */
    public void setBackgroundMaskAlpha(int alpha) {
        this.maskAlpha = Math.max(0, Math.min(255, alpha));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskAlpha == 0) return;
        paint.setAlpha(maskAlpha);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (rect != null) {
            RectF hole = new RectF(rect);
            if (radii != null && radii.length == 8) {
                path.addRoundRect(hole, radii, Path.Direction.CW);
            } else {
                path.addRect(hole, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }
}
