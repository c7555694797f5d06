// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package m4;

public class d_2<T extends com.github.mikephil.charting.data.Entry> extends m4.h<T> {
    public d_2(java.util.List<T> p0, String p1) { super(p0, p1); }
}
