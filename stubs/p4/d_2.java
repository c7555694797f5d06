// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
// d_2: LineDataProvider, the chart's y range and line data.
package p4;

public class d_2 {
    public float getYChartMax() { return 0; }
    public float getYChartMin() { return 0; }
    public m4.g<?> getLineData() { return null; }
}
