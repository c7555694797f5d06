// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package s4;

public interface d_2 {
    default void Q1() { }
    default void i2(com.github.mikephil.charting.data.Entry p0, o4.c_2 p1) { }
}
