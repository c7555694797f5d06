// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package q4;

public interface h extends q4.i_2<com.github.mikephil.charting.data.PieEntry> {
    default float C() { return 0; }
    default float H() { return 0; }
    default Object m0() { return null; }
    default Object q0() { return null; }
    default float P() { return 0; }
    default int j0() { return 0; }
    default float u() { return 0; }
    default float v() { return 0; }
    default float v0() { return 0; }
    default boolean r() { return false; }
    default boolean r0() { return false; }
    default boolean s0() { return false; }
}
