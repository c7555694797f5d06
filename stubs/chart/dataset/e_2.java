// Stand-in for MPAndroidChart (not served by Maven Central): its ILineDataSet under the obfuscated name
// chart.dataset.e_2 that the app's fill formatter imports (d = getYMax, m = getYMin).
package chart.dataset;

public interface e_2 {
    /** getYMax */
    float d();

    /** getYMin */
    float m();
}
