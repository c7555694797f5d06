// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
// d_2: IFillFormatter, where the filled area under a line ends.
package n4;

public interface d_2 {
    /** the y value down (or up) to which the line's area is filled */
    float getFillLinePosition(chart.dataset.e_2 dataSet, p4.d_2 dataProvider);
}
