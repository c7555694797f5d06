// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// j_2: YAxis.
package l4;

public class j_2 extends a_2 {
    /** AxisDependency */
    public enum a_2 { LEFT, RIGHT }

    private final a_2 dependency;

    public j_2() {
        this(a_2.LEFT);
    }

    public j_2(a_2 dependency) {
        this.dependency = dependency;
    }

    public a_2 getAxisDependency() { return dependency; }
}
