/*
 * Darkens the whole view with partly transparent black except for a circle of radius 410 pixels at
 * its centre, leaving a round window. Each draw rebuilds a circular path, sets an inverse fill so
 * the path covers everything outside the circle, clips the canvas to it and then fills the clipped
 * area.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SelfieView extends View {
    private Path clipPath;

    private Paint circlePaint;

    private Paint pathPaint;

    public SelfieView(Context context, AttributeSet attrs) {
        super(context, attrs);

        clipPath = new Path();

        initPaints();
    }

    private void initPaints()
    {
        circlePaint = new Paint();
        // Both paints are fully transparent, so the circle and path drawn with them leave no
        // visible mark.
        circlePaint.setColor(Color.TRANSPARENT);
        circlePaint.setStrokeWidth(10);

        pathPaint= new Paint();
        pathPaint.setColor(Color.TRANSPARENT);
        pathPaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Resetting first keeps circles from earlier draws from piling up in the reused path.
        clipPath.reset();

        clipPath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, 410, Path.Direction.CW);

        // The inverse fill makes the path's area everything outside the circle, which the later
        // clip and fill rely on.
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, 410, circlePaint);

        canvas.drawPath(clipPath, pathPaint);

        canvas.clipPath(clipPath);

        // Because of the clip, this fill covers only the area outside the circle.
        canvas.drawColor(Color.parseColor("#64000000"));
    }
}
