/*
 * Draws a horizontal usage bar in the lower third of the view. The bar has a full-width track for
 * the total, a segment covering used plus available with a thin marker at its end, and the used
 * segment painted on top. setValues stores the amounts and marks the layout dirty. onDraw then
 * rebuilds the rectangles from the canvas size and paints track, available and used in that order.
 * The colors come from XML attributes, and onSaveInstanceState and onRestoreInstanceState carry
 * the colors and the amounts across instance-state saving.
 */
package sa.dalnevan.vm.view.datapool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.DeviceUtils;

import app.styles.StyleableIds;

public class DataPoolProgressView extends View {

  private int totalColor;

  private int availableColor;

  private int usedColor;

  private double total = 0;

  private double available = 0;

  private double used = 0;

  private int cornerRadius = 30;

  /**
   * Set by setValues and cleared by layoutRects, so the rectangles are recomputed only after the
   * amounts change; it starts true so the first draw lays them out.
   */
  private boolean layoutDirty = true;

  private Paint totalPaint;

  private Paint availablePaint;

  private Paint usedPaint;

  private RectF totalRect;

  private RectF availableRect;

  /**
   * The two end rects are 20 px wide square-cornered blocks drawn over the right end of their
   * rounded segments, so that end is flat instead of rounded.
   */
  private RectF availableEndRect;

  private RectF usedRect;

  private RectF usedEndRect;

  /**
   * A 5 px wide strip at the end of the available segment, reaching 20 px above the bar and 40 px
   * past the view's bottom edge.
   */
  private RectF availableMarkerRect;

  public DataPoolProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Attributes must be read before initPaints, which copies the colors into the paints; with no
    // attributes the colors stay 0.
    readAttributes(context, attrs);
    initPaints();
  }

  private void drawAvailable(@NonNull Canvas canvas) {
    // Skipped when nothing is available, so neither the segment, its squared end nor its marker
    // appears.
    if (available != 0) {
      canvas.drawRoundRect(availableRect, cornerRadius, cornerRadius, availablePaint);
      canvas.drawRoundRect(availableEndRect, 0, 0, availablePaint);


      canvas.drawRoundRect(availableMarkerRect, 0, 0, availablePaint);
    }
  }

  private void drawTotal(@NonNull Canvas canvas) {
    canvas.drawRoundRect(totalRect, cornerRadius, cornerRadius, totalPaint);
  }

  private void drawUsed(@NonNull Canvas canvas) {
    canvas.drawRoundRect(usedRect, cornerRadius, cornerRadius, usedPaint);

    // The used end is squared only when an available segment continues past it; otherwise the used
    // bar keeps its rounded right end.
    if (available != 0) {
      canvas.drawRoundRect(usedEndRect, 0, 0, usedPaint);
    }
  }

  private void initPaints() {
    totalPaint = new Paint();
    totalPaint.setAntiAlias(true);
    totalPaint.setStyle(Paint.Style.FILL);
    totalPaint.setStrokeJoin(Paint.Join.ROUND);
    totalPaint.setStrokeCap(Paint.Cap.ROUND);
    totalPaint.setColor(totalColor);

    // Copying totalPaint carries over anti-aliasing, fill style, join and cap, so only the color
    // differs between the three paints.
    availablePaint = new Paint(totalPaint);
    availablePaint.setColor(availableColor);

    usedPaint = new Paint(availablePaint);
    usedPaint.setColor(usedColor);
  }

  private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
    if (attrs == null) {
      return;
    }

    TypedArray typedArray =
      context
        .getTheme()
        .obtainStyledAttributes(attrs, StyleableIds.DataPoolProgressView, 0, 0);

    // Index 1 holds the total color, 0 the available color and 2 the used color; each falls back
    // to a color resource when the attribute is absent.
    totalColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.foreground_2));

    availableColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.interactive_brand));

    usedColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.inactive_graph));

    typedArray.recycle();
  }

  private void layoutRects(int width, int height) {

    // The bar runs from two thirds of the height down to 20 px above the bottom; for a height of
    // 90, topPadding is 60 and the bar spans 60 to 70.
    int topPadding = height - height / 3;

    int usedWidth = (int) (width * (used / total));
    usedRect = new RectF(0, topPadding, usedWidth, height - 20);
    usedEndRect = new RectF(usedWidth - 20, topPadding, usedWidth, height - 20);


    // Available is laid after used, so its segment runs from 0 to the sum of both widths; for
    // width 300, total 10, used 2 and available 5, usedWidth is 60 and endWidth is 210.
    int endWidth = usedWidth + (int) (width * (available / total));
    availableRect = new RectF(0, topPadding, endWidth, height - 20);
    availableEndRect = new RectF(endWidth - 20, topPadding, endWidth, height - 20);

    availableMarkerRect =
      new RectF(endWidth - 5, topPadding - 20, endWidth, height + 40);

    totalRect = new RectF(0, topPadding, width, height - 20);
    layoutDirty = false;
  }

  public void setValues(double totalPool, double availableAmount, double usedAmount) {
    total = totalPool;
    available = availableAmount;
    used = usedAmount;
    layoutDirty = true;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    // Nothing is drawn until the canvas has a size, since every rectangle is derived from it.
    if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
      return;
    }

    // The rects are built on the first draw and rebuilt after setValues has marked them dirty.
    if (layoutDirty) {
      layoutRects(canvas.getWidth(), canvas.getHeight());
    }

    canvas.save();

    //Flip for RTL.
    if (DeviceUtils.isRtl()) {
      // Mirroring around the horizontal center makes the bar grow from the right; the surrounding
      // save and restore keep the flip from reaching later drawing.
      canvas.scale(
        -1,
        1,
        (float) (canvas.getWidth() / 2.0),
        (float) (canvas.getHeight() / 2.0));
    }

    // Each later segment paints over the earlier ones, so used covers the start of available,
    // which covers the track.
    drawTotal(canvas);
    drawAvailable(canvas);
    drawUsed(canvas);

    canvas.restore();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = ((Bundle) state);
      totalColor = bundle.getInt("TOTAL_COLOR");
      availableColor = bundle.getInt("AVAILABLE_COLOR");
      usedColor = bundle.getInt("USED_COLOR");

      total = bundle.getDouble("total");
      available = bundle.getDouble("available");
      used = bundle.getDouble("used");


      // onSaveInstanceState nested the parent's state under superState, so it must be unwrapped
      // before being handed to super.
      state = bundle.getParcelable("superState");
    }
    super.onRestoreInstanceState(state);
  }

  @Nullable
  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putInt("TOTAL_COLOR", totalColor);
    bundle.putInt("AVAILABLE_COLOR", availableColor);
    bundle.putInt("USED_COLOR", usedColor);
    bundle.putDouble("total", total);
    bundle.putDouble("available", available);
    bundle.putDouble("used", used);
    bundle.putParcelable("superState", super.onSaveInstanceState());
    return bundle;
  }
}
