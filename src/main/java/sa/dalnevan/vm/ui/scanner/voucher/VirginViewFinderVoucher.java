/*
 * Draws a scanning overlay: a half-transparent tint across the whole view, with a clear
 * rectangular window cut into it and white lines framing the window's left and right sides.
 * onSizeChanged recomputes the window from the view size and the compact flag read at
 * construction. onDraw then paints the tint, the cut-out and the lines, in that order.
 */
package sa.dalnevan.vm.ui.scanner.voucher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.styles.StyleableIds;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

public class VirginViewFinderVoucher extends View {
	private RectF bounds;
	private Paint clearPaint;
	private Paint strokePaint;
	private boolean compact = false;
	private int backgroundColor;
	

	public VirginViewFinderVoucher(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initViews();
	}
	
	private void drawCorners(@NonNull Canvas canvas, @NonNull RectF bounds,
	                         @NonNull Paint paint) {
		// Set strokePaint to WHITE
		int viewPinWidth = 30;
		paint.setColor(Color.rgb(255, 255, 255));
		// Each corner tick is 30 dp long. half is half the stroke width, which is 1.5 dp for the 3
		// dp stroke set in initPaints.
		int pinPadding = dp(viewPinWidth);
		float half = paint.getStrokeWidth() / 2;
		
		// The left side is drawn as a top tick, a full-height vertical edge and a bottom tick. All
		// three are shifted left by half the stroke so the line sits outside the cleared window.
		canvas.drawLine(bounds.left - half - half, bounds.top, bounds.left - half + pinPadding, bounds.top, paint);
		canvas.drawLine(bounds.left - half, bounds.top, bounds.left - half, bounds.bottom, paint);
		canvas.drawLine(bounds.left - half - half, bounds.bottom, bounds.left - half + pinPadding, bounds.bottom, paint);
		
		// The right side mirrors the left, with ticks running inward from the right edge.
		canvas.drawLine(bounds.right + half, bounds.top, bounds.right - pinPadding, bounds.top, paint);
		canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
		canvas.drawLine(bounds.right + half, bounds.bottom, bounds.right - pinPadding, bounds.bottom, paint);
	}
	
	private int dp(int value) {
		return dpToPx(getContext(), value);
	}
	
	
	/**
	 * Converts density-independent pixels to whole pixels using the display density and rounding.
	 * For example, 3 dp at density 2.0 gives 6 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return Math
			.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
	
	private void drawOverlay(Canvas canvas) {
		canvas.drawColor(backgroundColor);
		// The CLEAR transfer mode erases the tint inside bounds, leaving a transparent window in
		// the overlay.
		canvas.drawRect(bounds, clearPaint);
		drawCorners(canvas, bounds, strokePaint);
	}
	
	private void initPaints() {
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		clearPaint.setStyle(Paint.Style.FILL);
		
		int strokeWidth = dp(3);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.foreground_wallet));
	}

  private void initViews() {
		// Without this call, a plain View skips onDraw.
		setWillNotDraw(false);
		// The view draws into its own hardware layer, so the CLEAR erase in drawOverlay produces
		// transparent pixels within that layer.
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		backgroundColor =  ViewUtils.withAlpha(ContextCompat.getColor(getContext(), R.color.bg_wallet), 0.5f);
		initPaints();
	}
	
	private void readAttributes(Context context, @Nullable AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
			StyleableIds.viewFinderVoucherAttrs, 0, 0);
		try {
			// Entry 0 of the styleable set is read as the compact flag, defaulting to false. The
			// finally block recycles the array even if the read throws.
			compact = a.getBoolean(0, false);
		} finally {
			a.recycle();
		}
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawOverlay(canvas);
	}
	
	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBounds(w, h);
	}
	
	private void updateBounds(int w, int h) {
		// h / 3 is integer division, done before scaling. For example, h = 1000 gives 333, and the
		// window top becomes 366.3.
		float top = (h / 3) * 1.1F;
		// The window is always inset 10% from each side. Its height is 0.7 of the width when
		// compact and 0.2 otherwise, so w = 1000 gives an 800×700 or an 800×200 window.
		if (compact) {
			bounds = new RectF(
				0.10F * w,
				top,
				0.90F * w,
				top + 0.7f * w
			);
			
		} else {
			bounds = new RectF(
				0.10F * w,
				top,
				0.90F * w,
				top + 0.2f * w
			);
		}
	}
}
