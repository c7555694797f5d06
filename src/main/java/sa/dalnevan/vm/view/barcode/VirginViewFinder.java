/*
 * Draws a barcode scanner overlay. It masks everything outside a window that sits 16dp in from
 * each side of the canvas and is bounded top and bottom by the framing rectangle, then draws white
 * corner brackets at that window. While no result bitmap is set, it schedules a redraw of the
 * frame area every 80 ms; once a bitmap is set, it shows that bitmap dimmed inside the frame.
 */
package sa.dalnevan.vm.view.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.journeyapps.barcodescanner.ViewfinderView;

public class VirginViewFinder extends ViewfinderView {

	public VirginViewFinder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Brackets sit on the 16dp side margins, not on the frame's left and right. Horizontal arms
	 * start half a stroke further out so they cover the vertical arm's outer edge. At density 2 on
	 * a 1080 px canvas: stroke 12, arm 60, left edge 26, right margin 1048, right edge 1054.
	 */
	private void drawCorners(Canvas canvas, Rect frame, Paint paint) {
		paint.setColor(Color.rgb(255, 255, 255));


		int lineWidth = toPx(6);
		int cornerLength = toPx(30);

		paint.setStrokeWidth(lineWidth);

		int width = canvas.getWidth();


		int horizontalMargin = (dpToPx(getContext(), 16));

		int rightMargin = width - horizontalMargin;

		int rightEdge = rightMargin + lineWidth / 2;

		int leftEdge = horizontalMargin - lineWidth / 2;

		canvas.drawLine(leftEdge, frame.top, horizontalMargin + cornerLength, frame.top, paint);
		canvas.drawLine(horizontalMargin, frame.top, horizontalMargin, frame.top + cornerLength, paint);

		canvas.drawLine(leftEdge, frame.bottom, horizontalMargin + cornerLength, frame.bottom, paint);
		canvas.drawLine(horizontalMargin, frame.bottom, horizontalMargin, frame.bottom - cornerLength, paint);


		canvas.drawLine(rightEdge, frame.top, rightMargin - cornerLength, frame.top, paint);
		canvas.drawLine(rightMargin, frame.top, rightMargin, frame.top + cornerLength, paint);

		canvas.drawLine(rightEdge, frame.bottom, rightMargin - cornerLength, frame.bottom, paint);
		canvas.drawLine(rightMargin, frame.bottom, rightMargin,
				frame.bottom - cornerLength, paint);

	}

	/**
	 * Rounds the scaled size to whole pixels: at density 2.625, 16dp is 42 px and 6dp is 15.75,
	 * rounded to 16.
	 */
	public static int dpToPx(Context context, float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	private int toPx(int dp) {
		return dpToPx(getContext(), dp);
	}

	@Override
	public void onDraw(Canvas canvas) {
		refreshSizes();
		Rect frame = framingRect;
		// Nothing is drawn until the base view has a framing rectangle.
		if (frame == null) {
			return;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int horizontalMargin = (dpToPx(getContext(), 16));

		// The +1 leaves the margin column itself unmasked, like the +1 on the bottom edges.
		int rightEdge = width - horizontalMargin + 1;

		paint.setColor(resultBitmap != null ? resultColor : maskColor);

		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, horizontalMargin, frame.bottom + 1, paint);
		canvas.drawRect(rightEdge, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {

			// The alpha stays on the shared paint, but drawCorners resets it, because setColor
			// with an opaque rgb colour also sets alpha to 255.
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			postInvalidateDelayed(80L,
					frame.left - 6,
					frame.top - 6,
					frame.right + 6,
					frame.bottom + 6);
		}

		drawCorners(canvas, frame, paint);


	}


}
