/*
 * Draws a barcode scanner overlay that masks the canvas outside the framing rectangle and draws
 * white corner brackets around it. While no result bitmap is set, only the frame area plus 6 px is
 * redrawn every 80 ms; once a bitmap is set, it is drawn dimmed inside the frame.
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

public class VirginViewFinderDevice extends ViewfinderView {

	public VirginViewFinderDevice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Left brackets sit half a stroke outside frame.left, while right brackets are centred on
	 * frame.right. At density 2 with frame.left 100 and frame.right 980: stroke 12, arm 60, left
	 * vertical arms at x 94 with horizontal arms from 88 to 154, right vertical arms at x 980 with
	 * horizontal arms from 986 to 920.
	 */
	private void drawCorners(Canvas canvas, Rect frame, Paint paint) {
		paint.setColor(Color.rgb(255, 255, 255));


		int lineWidth = toPx(6);
		int cornerLength = toPx(30);

		paint.setStrokeWidth(lineWidth);


		int rightEdge = frame.right + lineWidth / 2;
		int leftEdge = frame.left - lineWidth / 2;

		canvas.drawLine(leftEdge - lineWidth / 2, frame.top, leftEdge + cornerLength, frame.top, paint);
		canvas.drawLine(leftEdge, frame.top, leftEdge, frame.top + cornerLength, paint);

		canvas.drawLine(leftEdge - lineWidth / 2, frame.bottom, leftEdge + cornerLength, frame.bottom, paint);
		canvas.drawLine(leftEdge, frame.bottom, leftEdge, frame.bottom - cornerLength, paint);


		canvas.drawLine(rightEdge, frame.top, frame.right - cornerLength, frame.top, paint);
		canvas.drawLine(frame.right, frame.top, frame.right, frame.top + cornerLength, paint);

		canvas.drawLine(rightEdge, frame.bottom, frame.right - cornerLength, frame.bottom, paint);
		canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - cornerLength, paint);

	}

	/**
	 * Rounds to whole pixels, so 30dp at density 1.5 gives 45.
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
		if (frame == null) {
			return;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultColor : maskColor);

		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		// The +1 leaves the frame's right column and bottom row inside the clear window.
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {

			// The lowered alpha does not reach the corners, because drawCorners sets an opaque
			// colour, which resets alpha to 255.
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
