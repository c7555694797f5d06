// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
package m4;

public class a_2 extends m4.g<m4.b_2> {
    public a_2(m4.b_2... p0) { super(p0); }
}
