package app.chart.transform;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The part of a chart view that shows data (the content rectangle, inside the offsets left for
 * axes and labels) and the touch matrix that zooms and pans the content. Transformers map values
 * into this rectangle.
 */
public class ViewPortHandler {

    /** Zoom and pan of the content, applied after the value-to-pixel mapping. */
    protected final Matrix touchMatrix = new Matrix();

    protected final RectF contentRect = new RectF();

    protected float chartWidth;
    protected float chartHeight;

    private final float[] matrixBuffer = new float[9];

    /** Sets the size of the chart view, keeping the current offsets of the content. */
    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    /** Places the content rectangle inside the chart, the given distance from each edge. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return contentRect.left;
    }

    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float offsetTop() {
        return contentRect.top;
    }

    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public float getContentTop() {
        return contentRect.top;
    }

    public float getContentBottom() {
        return contentRect.bottom;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentRect.height();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    /** The touch matrix (zoom and pan of the content). */
    public Matrix getScaleMatrix() {
        return touchMatrix;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    /** Small rounding errors do not put a point on the edge outside. */
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return contentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return contentRect.bottom >= y;
    }

    public float getScaleX() {
        touchMatrix.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        touchMatrix.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_Y];
    }

    /**
     * Pans the content so that the point (in pixels) comes to the centre of the content
     * rectangle, and redraws the view.
     */
    public void refresh(float[] point, View view) {
        touchMatrix.getValues(matrixBuffer);
        float x = point[0] - offsetLeft();
        float y = point[1] - offsetTop();
        matrixBuffer[Matrix.MTRANS_X] += -x + getContentWidth() / 2f;
        matrixBuffer[Matrix.MTRANS_Y] += -y + getContentHeight() / 2f;
        touchMatrix.setValues(matrixBuffer);
        view.invalidate();
    }
}
