// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package q4;

public interface g<T extends com.github.mikephil.charting.data.Entry> extends q4.i_2<T> {
    default boolean G0() { return false; }
    default boolean M() { return false; }
    default float b0() { return 0; }
    default android.graphics.DashPathEffect p0() { return null; }
}
