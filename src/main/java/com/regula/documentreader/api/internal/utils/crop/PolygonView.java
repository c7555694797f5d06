package com.regula.documentreader.api.internal.utils.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.regula.documentreader.api.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The four crop corners over the image being cropped, keyed 0 leftTop, 1 rightTop, 2 leftBottom,
 * 3 rightBottom; the user drags each corner. The view is larger than the image by a padding on
 * each side (the stroke width dimension). Points are set in view pixels of the image and handed
 * back in image pixels (times the scale set by setScale).
 */
public class PolygonView extends FrameLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, PointF> points = new HashMap<>();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int dragged = -1;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        int color = ContextCompat.getColor(context, R.color.reader_default_color);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        cornerPaint.setColor(color);
        cornerPaint.setStyle(Paint.Style.FILL);
    }

    private float padding() {
        return getResources().getDimension(R.dimen.strokeWidth);
    }

    /** bitmap pixels per view pixel */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** the corners in view pixels of the image; each is kept inside the image */
    public void setPoints(Map<Integer, PointF> corners) {
        points.clear();
        if (corners != null) {
            for (Map.Entry<Integer, PointF> entry : corners.entrySet()) {
                PointF p = entry.getValue();
                points.put(entry.getKey(), new PointF(p.x, p.y));
            }
        }
        invalidate();
    }

    /** the corners in image pixels */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> result = new HashMap<>();
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
            PointF p = entry.getValue();
            result.put(entry.getKey(), new PointF(p.x * scaleX, p.y * scaleY));
        }
        return result;
    }

    /**
     * Four corners that make a quadrilateral in their key order: the left corners left of the right
     * ones and the top corners above the bottom ones.
     */
    public boolean isValidShape(Map<Integer, PointF> corners) {
        if (corners == null || corners.size() != 4) return false;
        PointF lt = corners.get(0), rt = corners.get(1), lb = corners.get(2), rb = corners.get(3);
        if (lt == null || rt == null || lb == null || rb == null) return false;
        return lt.x < rt.x && lb.x < rb.x && lt.y < lb.y && rt.y < rb.y;
    }

    private float imageWidth() {
        return Math.max(0f, getWidth() - 2 * padding());
    }

    private float imageHeight() {
        return Math.max(0f, getHeight() - 2 * padding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.size() != 4) return;
        float pad = padding();
        float w = imageWidth(), h = imageHeight();
        PointF[] order = {points.get(0), points.get(1), points.get(3), points.get(2)};
        for (int i = 0; i < 4; i++) {
            PointF a = order[i], b = order[(i + 1) % 4];
            canvas.drawLine(pad + clamp(a.x, w), pad + clamp(a.y, h), pad + clamp(b.x, w), pad + clamp(b.y, h), linePaint);
        }
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (PointF p : order) {
            canvas.drawCircle(pad + clamp(p.x, w), pad + clamp(p.y, h), radius, cornerPaint);
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(0f, Math.min(value, max));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - padding();
        float y = event.getY() - padding();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestCorner(x, y);
                return dragged != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragged == -1) return false;
                PointF p = points.get(dragged);
                if (p != null) {
                    p.set(clamp(x, imageWidth()), clamp(y, imageHeight()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** the corner within reach (32 dp) of the touch, the closest one first; -1 for none */
    private int nearestCorner(float x, float y) {
        float reach = 32 * getResources().getDisplayMetrics().density;
        int nearest = -1;
        float best = reach * reach;
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
            float dx = entry.getValue().x - x, dy = entry.getValue().y - y;
            float d = dx * dx + dy * dy;
            if (d <= best) {
                best = d;
                nearest = entry.getKey();
            }
        }
        return nearest;
    }
}
