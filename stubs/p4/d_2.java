// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package p4;

public class d_2 {
    public float getYChartMax() { return 0; }
    public float getYChartMin() { return 0; }
    public Object getLineData() { return null; }
}
