// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// XAxis under its real simple name in the obfuscated package (the app's code imports both).
package l4;

public class XAxis extends i_2 {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition xPosition = XAxisPosition.TOP;

    public void W(XAxisPosition position) { xPosition = position; }
}
