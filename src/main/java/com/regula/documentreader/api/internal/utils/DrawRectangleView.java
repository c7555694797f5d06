package com.regula.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a square marker where the user touched the scan preview (e.g. where the camera focuses),
 * optionally with a cross through its centre; the marker fades out after a while.
 */
public class DrawRectangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fadeAfter = 1000;
    private boolean hasRect;
    private boolean cross;
    private int left, top, width, height;
    private final Runnable fade = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(300).withEndAction(() -> {
                hasRect = false;
                invalidate();
            }).start();
        }
    };

    public DrawRectangleView(Context context) {
        this(context, null);
    }

    public DrawRectangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawRectangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** milliseconds after which a drawn marker fades out */
    public void setFadeAfter(int millis) {
        this.fadeAfter = millis;
    }

    /** the line width in dp */
    public void setStrokeWidth(int dp) {
        paint.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
    }

    /** draws a width x height marker centred at (x, y) */
    public void drawRect(int x, int y, int width, int height, boolean cross) {
        this.left = x - width / 2;
        this.top = y - height / 2;
        this.width = width;
        this.height = height;
        this.cross = cross;
        this.hasRect = true;
        removeCallbacks(fade);
        animate().cancel();
        setAlpha(1f);
        invalidate();
        postDelayed(fade, fadeAfter);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fade);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasRect) return;
        canvas.drawRect(left, top, left + width, top + height, paint);
        if (cross) {
            float cx = left + width / 2f;
            float cy = top + height / 2f;
            canvas.drawLine(cx, top + height / 4f, cx, top + height * 3 / 4f, paint);
            canvas.drawLine(left + width / 4f, cy, left + width * 3 / 4f, cy, paint);
        }
    }
}
