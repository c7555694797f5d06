/*
 * Draws concentric arc rings, one per GaugeItem, each with a full background arc in the inactive
 * color and a colored arc whose length is the item's value mapped between minValue and maxValue.
 * Geometry lives in a fixed 400 by 400 logical space, and every arc is wrapped in
 * applyCanvasTransform and restoreCanvas, which center and scale that space onto the view.
 * setGaugeItems swaps the list and invalidates so onDraw runs again; in RTL layouts the sweeps are
 * negated so rings grow the other way.
 */
package sa.dalnevan.vm.view.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.DeviceUtils;

public class MultiGauge extends View {

    /*********** Paints ***********/
    private Paint backgroundPaint;

    /**
     * Size variables for the view
     */
    private float ringSpacing = 34;
    /**
     * Read by applyBackgroundStyle once at construction, but by createArcPaint on every value arc.
     */
    private float strokeWidth = 30;
    private double minValue = 0;
    private double maxValue = 100;
    private float padding = 20;
    /**
     * Full length in degrees of each background ring; value arcs take a percentage share of it.
     */
    private float sweepAngle = 270;
    /**
     * Canvas angles run clockwise from three o'clock, so 270 starts every ring at twelve o'clock.
     */
    private float startAngle = 270;
    private float offsetY = 0;
    private float offsetX = 0;
    /**
     * Size of the logical drawing space; ringBounds and the centering translate use it before
     * scaling.
     */
    private float canvasWidth = 400;
    private float canvasHeight = 400;
    /**
     * Field initializers run after super(context, attributeSet), so getContext() is already set
     * here.
     */
    private final int inactiveColor = ContextCompat.getColor(getContext(), R.color.inactive_graph);

    /*********** Values ***********/
    private List<GaugeItem> gaugeItems = new ArrayList<>();

    public MultiGauge(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        applyBackgroundStyle();
    }

    /**
     * Each ring is inset by ringSpacing times its index on all sides; for i = 1 the bounds are 54,
     * 54, 346, 346. The offsets shift only the left and top edges.
     */
    private RectF ringBounds(int i) {
        return new RectF(
                padding + offsetX + ringSpacing * i,
                padding + offsetY + ringSpacing * i,
                canvasWidth - padding - ringSpacing * i,
                canvasHeight - padding - ringSpacing * i
        );
    }

    /**
     * The percent is truncated to an int, so arcs move in steps of 2.7 degrees; value 50 on 0 to
     * 100 gives 135 degrees.
     */
    protected float toSweepAngle(final double value, final double min, final double max) {
        @IntRange(from = 0, to = 100) final int percent = computePercent(min, max, value);
        return (sweepAngle / 100) * percent;
    }

    protected void drawBackgroundArc(@NonNull Canvas canvas, RectF rectF, final float startAngle, final float sweepAngle, Paint paint)
    {
        // Each draw saves and restores around its own transform, so the translate and scale never
        // stack across arcs.
        applyCanvasTransform(canvas);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        restoreCanvas(canvas);
    }

    protected void drawValueArc(@NonNull Canvas canvas, RectF rectF, final float startAngle, final float sweepAngle, @ColorInt final int color)
    {
        applyCanvasTransform(canvas);
        // A fresh Paint is built for every value arc in the item's color.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, createArcPaint(color));
        restoreCanvas(canvas);
    }

    protected void restoreCanvas(@NonNull Canvas canvas) {
        canvas.restore();
    }

    @IntRange(from = 0, to = 100)
    protected int computePercent(final double minValue, final double maxValue, final double value) {
        if (minValue >= value) {
            return 0;
        } else if (maxValue <= value) {
            return 100;
        }
        return (int) (((value - minValue) / (maxValue - minValue)) * 100);
    }

    @NonNull
    protected Paint createArcPaint(@ColorInt final int color) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(color);

        return paint;
    }

    @NonNull
    protected Paint getGaugeBackGround() {
        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.STROKE);
        }
        return backgroundPaint;
    }

    @NonNull
    protected Float getScaleRatio(){
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        float scale = Math.min(height, width) / 1;
        float bigScale = Math.max(height, width) / 1;

        float minHorizontalScroll = scale / 400;
        float minVerticalScroll = scale / 200;

        float canvasSize = minHorizontalScroll;

        if (width > height) {
            if (minVerticalScroll > minHorizontalScroll) {
                canvasSize = minHorizontalScroll;
            } else {
                float minBigHorizontalScroll = bigScale / 400;
                canvasSize = minBigHorizontalScroll;
            }
        }
        return canvasSize;
    }


    /**********  UI Setup ***********/
    public void applyBackgroundStyle() {
        // Called from the constructor, so the shared background paint is ready before the first
        // draw.
        getGaugeBackGround().setStrokeWidth(strokeWidth);
        getGaugeBackGround().setColor(inactiveColor);
    }

    /********** Drawing Functions ***********/

    /**
     * Apply changes to the canvas
     *
     * @param canvas the canvas to be transformed
     */
    protected void applyCanvasTransform(@NonNull final Canvas canvas)
    {
        canvas.save();
        // Moves the logical point (canvasWidth / 2, 200) to the view's center; for an 800 by 400
        // view at ratio 1 this translates by (200, 0).
        canvas.translate((getWidth() / 2f) - ((canvasWidth / 2f) * getScaleRatio()), (getHeight() / 2f) - (getScaleRatio() * 200f));
        // Must follow the translate, since scaling first would also scale the offset; the matching
        // restore is in restoreCanvas.
        canvas.scale(getScaleRatio(), getScaleRatio());
    }

    /**
     * Draws the arcs on the canvas
     *
     * @param canvas the canvas for arcs to be drawn
     */
    @Override protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        GaugeItem gaugeItem;
        // Index 0 is the outermost ring, and each later item is drawn one ringSpacing further in.
        for (int i = 0; i < gaugeItems.size(); i++)
            if (DeviceUtils.isRtl()) {
                gaugeItem = gaugeItems.get(i);
                drawBackgroundArc(canvas, ringBounds(i), startAngle, -sweepAngle, getGaugeBackGround());
                drawValueArc(canvas, ringBounds(i), startAngle, -toSweepAngle(gaugeItem.getValue(), minValue, maxValue), gaugeItem.getColor());
            } else {
                gaugeItem = gaugeItems.get(i);
                drawBackgroundArc(canvas, ringBounds(i), startAngle, sweepAngle, getGaugeBackGround());
                drawValueArc(canvas, ringBounds(i), startAngle, toSweepAngle(gaugeItem.getValue(), minValue, maxValue), gaugeItem.getColor());
            }
    }

    /********* Value Setters **********/

    public void setGaugeItems(final List<GaugeItem> gaugeItems) {
        // The list is kept by reference, so later changes to it show on the next redraw; a null
        // list makes onDraw throw on size().
        this.gaugeItems = gaugeItems;
        invalidate();
    }
}
