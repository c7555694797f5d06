package app.chart.transform;

/**
 * Mirrors the x axis instead of the y axis when inverted.
 */
public class InvertedHorizontalTransformer extends ChartTransformer {
    public InvertedHorizontalTransformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    @Override public void prepareOffset(boolean inverted) {
        offsetMatrix.reset();

        if (!inverted) {
            offsetMatrix.postTranslate(viewPortHandler.getContentLeft(),
                    viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
        } else {
            // Inverted: x' = (chartWidth - offsetRight) - x, and y is shifted by chartHeight -
            // offsetBottom as in the non-inverted case.
            offsetMatrix.setTranslate(-(viewPortHandler.getChartWidth() - viewPortHandler.offsetRight()),
                    viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
            offsetMatrix.postScale(-1.0f, 1.0f);
        }
    }
}
