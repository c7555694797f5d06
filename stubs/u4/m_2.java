// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// m_2: XAxisRenderer, the base that the app's AxisLabelRenderer extends; a_5 is the view port, c the transformer
// (the app's own app.chart.transform classes), h the x axis, b the axis base, e the label paint.
package u4;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.chart.transform.ChartTransformer;
import app.chart.transform.ValueRange;
import app.chart.transform.ViewPortHandler;

public class m_2 {
    protected final ViewPortHandler a_5;
    protected final l4.a_2 b;
    protected final ChartTransformer c;
    protected final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final l4.i_2 h;

    public m_2(ViewPortHandler viewPortHandler, l4.i_2 xAxis, ChartTransformer transformer) {
        this.a_5 = viewPortHandler;
        this.b = xAxis;
        this.c = transformer;
        this.h = xAxis;
        e.setTextAlign(Paint.Align.CENTER);
    }

    /** drawLabels(canvas, pos, anchor): the axis labels at their value positions */
    protected void g(Canvas canvas, float pos, ValueRange anchor) {
        float[] positions = new float[h.n * 2];
        for (int i = 0; i < positions.length; i += 2) positions[i] = h.l[i / 2];
        c.valueToPixelPoints(positions);
        for (int i = 0; i < positions.length; i += 2) {
            if (a_5.isInBoundsX(positions[i])) f(canvas, h.y().a(h.l[i / 2], h), positions[i], pos, anchor, h.S());
        }
    }

    /** drawLabel(canvas, text, x, y, anchor, angleDegrees) */
    protected void f(Canvas canvas, String text, float x, float y, ValueRange anchor, float angleDegrees) {
        if (angleDegrees != 0f) {
            canvas.save();
            canvas.rotate(angleDegrees, x, y);
            canvas.drawText(text, x, y, e);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, e);
        }
    }

    /** renderAxisLabels: draws the labels below the content */
    public void renderAxisLabels(Canvas canvas) {
        if (!h.isEnabled()) return;
        e.setColor(h.getTextColor());
        e.setTextSize(Math.max(e.getTextSize(), 10f * android.content.res.Resources.getSystem().getDisplayMetrics().density));
        g(canvas, a_5.getContentBottom() + e.getTextSize(), new ValueRange(0.5f, 0f));
    }
}
