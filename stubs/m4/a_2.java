// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// a_2: BarData (D = setBarWidth, B = groupBars' group width).
package m4;

public class a_2 extends g<b_2> {
    private float barWidth = 0.85f;

    public a_2(b_2... sets) {
        super(sets);
    }

    public void D(float width) { barWidth = width; }

    public float getBarWidth() { return barWidth; }

    /** the width of one group of bars: each set's bar plus the bar space, plus the group space */
    public float B(float groupSpace, float barSpace) {
        return g() * (barWidth + barSpace) + groupSpace;
    }
}
