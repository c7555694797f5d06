// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// h: IMarker, the view drawn over a selected entry.
package l4;

public interface h {
    default void setChartView(com.github.mikephil.charting.charts.Chart<?> chart) {
    }
}
