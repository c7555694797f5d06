// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package m4;

public class b_2 extends m4.d_2<com.github.mikephil.charting.data.BarEntry> {
    public b_2(java.util.List<com.github.mikephil.charting.data.BarEntry> p0, String p1) { super(p0, p1); }
}
