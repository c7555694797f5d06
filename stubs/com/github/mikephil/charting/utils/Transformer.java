// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Transformer under its real name: the app's own app.chart.transform.ChartTransformer does the mapping.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import app.chart.transform.ChartTransformer;
import app.chart.transform.ViewPortHandler;

/** Maps chart values to pixels inside the view port. */
public class Transformer extends ChartTransformer {
    public Transformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    /** (x, y, x, y, ...) from values to pixels */
    public void pointValuesToPixel(float[] pts) {
        valueToPixelPoints(pts);
    }

    /** the rectangle, its top and bottom scaled by phaseY, from values to pixels */
    public void rectToPixelPhase(RectF r, float phaseY) {
        rectValueToPixelVertical(r, phaseY);
    }
}
