// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// YAxis under its real simple name in the obfuscated package (the app's code imports both).
package l4;

public class YAxis extends j_2 {
    public enum AxisDependency { LEFT, RIGHT }
}
