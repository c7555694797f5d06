package app.chart.data;

/**
 * The lines of a line chart (a line data set); the app reads only how the points are joined.
 */
public class j_2 {

    /** How the points of a line are joined. */
    public enum a_2 {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }
}
