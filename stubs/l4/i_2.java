// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// i_2: XAxis.
package l4;

public class i_2 extends a_2 {
    /** XAxisPosition */
    public enum a_2 { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private a_2 position = a_2.TOP;
    private float labelRotationAngle;
    private boolean avoidFirstLastClipping;

    /** setPosition */
    public void W(a_2 position) { this.position = position; }

    public a_2 getPosition() { return position; }

    /** getLabelRotationAngle */
    public float S() { return labelRotationAngle; }

    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }

    /** isAvoidFirstLastClippingEnabled */
    public boolean U() { return avoidFirstLastClipping; }

    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
}
