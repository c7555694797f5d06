package app.chart.transform;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;

import chart.dataset.LineDataSet;

/**
 * Maps chart values to pixels through valueToPixelMatrix, then the view port scale, then
 * offsetMatrix. Pixel-to-value applies their inverses in reverse order.
 */
public class ChartTransformer {

  /**
   * matrix to map the values to the screen pixels
   */
  protected Matrix valueToPixelMatrix = new Matrix();

  /**
   * matrix applying the content offsets of the chart
   */
  protected Matrix offsetMatrix = new Matrix();

  protected float[] tempX = new float[1];
  protected float[] tempY = new float[1];

  /**
   * Temporarily used for data transformations
   */
  protected float[] pointBuffer = new float[1];
  protected float[] tempBuffer = new float[1];

  protected Matrix invertMatrix = new Matrix();

  /**
   * reusable object for internally used methods
   */
  float[] pointValues = new float[2];

  /**
   * the ViewPortHandler is used to get the necessary display offsets.
   */
  protected ViewPortHandler viewPortHandler;

  public ChartTransformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  public float[] generateTransformedValuesLine(LineDataSet dataSet, float phaseX, float phaseY,
      int min, int max) {

    // Two floats per point. For example min=2, max=10, phaseX=0.5 gives (int)(8*0.5)+1 = 5 points,
    // so 10 floats.
    final int valueCount = ((int) ((max - min) * phaseX) + 1) * 2;

    // The buffer is reused when its size matches, so the returned array is overwritten by the next
    // call.
    if (pointBuffer.length != valueCount) {
      pointBuffer = new float[valueCount];
    }

    float[] buffer = pointBuffer;

    for (int j = 0; j < valueCount; j += 2) {
      Entry e = dataSet.getEntryByIndex(j / 2 + min);
      if (e != null) {
        buffer[j] = e.getX();
        buffer[j + 1] = e.getY() * phaseY;
      } else {
        buffer[j] = 0;
        buffer[j + 1] = 0;
      }
    }

    getValueToPixelMatrix().mapPoints(buffer);

    return buffer;
  }

  /**
   * Transforms the given x-y value into pixel coordinates.
   */
  public PointD getValueForTouchPoint(float x, float y) {
    // pointValues is shared scratch space; the result is copied into a PointD before returning.
    pointValues[0] = x;
    pointValues[1] = y;

    valueToPixelPoints(pointValues);

    return PointD.getInstance(pointValues[0], pointValues[1]);
  }

  /**
   * Returns a matrix combining all matrices that map the values to the screen pixels.
   * This can be used to perform transformations on the graph.
   */
  public Matrix getValueToPixelMatrix() {
    // Returns the same cached Matrix on every call, so a later call overwrites it. Callers that
    // keep it need a copy.
    MATRIX_CACHE_.set(valueToPixelMatrix);
    MATRIX_CACHE_.postConcat(viewPortHandler.touchMatrix);
    MATRIX_CACHE_.postConcat(offsetMatrix);

    return MATRIX_CACHE_;
  }

  // matrices reused to avoid allocations
  private Matrix MATRIX_CACHE_ = new Matrix();
  private Matrix JOIN_INNER_ = new Matrix();

  /**
   * Transforms the given touch position (pixels) into a value on the chart.
   */
  public PointD getPixelToValue(float x, float y) {
    PointD result = PointD.getInstance(0, 0);
    pixelToValue(x, y, result);
    return result;
  }

  public void pixelToValue(float x, float y, PointD result) {
    pointValues[0] = x;
    pointValues[1] = y;

    pixelToValuePoints(pointValues);

    result.x = pointValues[0];
    result.y = pointValues[1];
  }

  /**
   * transform an Path
   */
  public void transformPathToPixel(Path path) {
    // Same order as valueToPixelPoints, so paths and points line up.
    path.transform(valueToPixelMatrix);
    path.transform(viewPortHandler.getScaleMatrix());
    path.transform(offsetMatrix);
  }

  /**
   * Transforms the given array of touch positions (pixels) (x, y, x, y, ...) into values on the
   * chart.
   */
  public void pixelToValuePoints(float[] pixels) {
    // Undoes the three steps of valueToPixelPoints in reverse: offset, then scale, then value
    // mapping.
    Matrix tmp = invertMatrix;
    tmp.reset();

    offsetMatrix.invert(tmp);
    tmp.mapPoints(pixels);

    viewPortHandler.getScaleMatrix().invert(tmp);
    tmp.mapPoints(pixels);

    valueToPixelMatrix.invert(tmp);

    tmp.mapPoints(pixels);
  }

  /**
   * Transforms the given array of values (x, y, x, y, ...) into pixel positions.
   */
  public void valueToPixelPoints(float[] points) {

    valueToPixelMatrix.mapPoints(points);

    viewPortHandler.getScaleMatrix().mapPoints(points);

    offsetMatrix.mapPoints(points);
  }

  /**
   * Prepares the offset matrix from the content offsets, flipping the y axis when inverted.
   */
  public void prepareOffset(boolean inverted) {

    // Inverted case: y' = contentTop - y, produced by translating by -contentTop and then
    // flipping y.
    offsetMatrix.reset();

    if (!inverted) {
      offsetMatrix.postTranslate(viewPortHandler.getContentLeft(),
          viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
    } else {
      offsetMatrix.setTranslate(viewPortHandler.getContentLeft(),
          -viewPortHandler.getContentTop());
      offsetMatrix.postScale(1.0f, -1.0f);
    }
  }

  /**
   * Prepares the matrix that transforms values to pixels. Calculates the scale factors from the
   * charts size and offsets.
   */
  public void prepareValuePxMatrix(float xChartMin, float deltaX, float deltaY, float yChartMin) {

    // A zero delta gives an infinite scale, which is set to 0 so every value collapses to one
    // pixel line.
    float scaleX = (viewPortHandler.getContentWidth() / deltaX);
    float scaleY = (viewPortHandler.getContentHeight() / deltaY);

    if (Float.isInfinite(scaleX)) {
      scaleX = 0;
    }
    if (Float.isInfinite(scaleY)) {
      scaleY = 0;
    }

    valueToPixelMatrix.reset();
    valueToPixelMatrix.postTranslate(-xChartMin, -yChartMin);
    // The y scale is negated because screen y grows downward. For example xChartMin=0, deltaX=10
    // and a width of 500 give scaleX=50, so x=4 maps to 200 before offsets.
    valueToPixelMatrix.postScale(scaleX, -scaleY);
  }

  /**
   * Scales the rectangle's top and bottom by phaseY and transforms it from values to pixels.
   */
  public void rectValueToPixelVertical(RectF r, float phaseY) {
    // Only top and bottom are scaled, in value space, before the rectangle is mapped.
    r.top *= phaseY;
    r.bottom *= phaseY;
    valueToPixelMatrix.mapRect(r);
    viewPortHandler.getScaleMatrix().mapRect(r);
    offsetMatrix.mapRect(r);
  }

  /**
   * Scales the rectangle's left and right by phaseX and transforms it from values to pixels.
   */
  public void rectValueToPixelHorizontal(RectF r, float phaseX) {
    // Only left and right are scaled, in value space, before the rectangle is mapped.
    r.left *= phaseX;
    r.right *= phaseX;
    valueToPixelMatrix.mapRect(r);
    viewPortHandler.getScaleMatrix().mapRect(r);
    offsetMatrix.mapRect(r);
  }

  /**
   * Transforms the given rectangle from values to pixels.
   */
  public void rectValueToPixel(RectF r) {
    valueToPixelMatrix.mapRect(r);
    viewPortHandler.getScaleMatrix().mapRect(r);
    offsetMatrix.mapRect(r);
  }
}
