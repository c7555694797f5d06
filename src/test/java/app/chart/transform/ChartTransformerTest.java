package app.chart.transform;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The usage chart's value-to-pixel mapping: bars stand on the content's bottom edge, above the axis labels. */
@RunWith(RobolectricTestRunner.class)
public class ChartTransformerTest {

    @Test
    public void valuesMapBetweenTheContentsBottomAndTop() {
        ViewPortHandler port = new ViewPortHandler();
        port.setChartDimens(400, 1000);
        port.restrainViewPort(10, 20, 10, 100); // x-axis labels below the content
        ChartTransformer transformer = new ChartTransformer(port);
        transformer.prepareValuePxMatrix(0, 10, 50, 0);
        transformer.prepareOffset(false);

        float[] points = {0, 0, 10, 50};
        transformer.valueToPixelPoints(points);

        assertEquals(port.getContentBottom(), points[1], 0.01); // zero on the bottom edge
        assertEquals(port.getContentTop(), points[3], 0.01);    // the maximum on the top edge
        assertEquals(port.getContentRight(), points[2], 0.01);
    }
}
