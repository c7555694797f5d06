// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// m_2: XAxisRenderer, the base that the app's AxisLabelRenderer extends; a_5 is the view port, c the transformer,
// h the x axis, b the axis base, e the label paint.
package u4;

import android.graphics.Canvas;
import android.graphics.Paint;

public class m_2 {
    protected final Object a_5;
    protected final l4.a_2 b;
    protected final Object c;
    protected final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final l4.i_2 h;

    public m_2(Object viewPortHandler, l4.i_2 xAxis, Object transformer) {
        this.a_5 = viewPortHandler;
        this.b = xAxis;
        this.c = transformer;
        this.h = xAxis;
    }

    /** drawLabels(canvas, pos, anchor) */
    protected void g(Canvas canvas, float pos, Object anchor) {
    }
}
