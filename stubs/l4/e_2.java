// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// e_2: Legend; c_2 its LegendForm.
package l4;

public class e_2 extends b_2 {
    public enum c_2 { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private c_2 form = c_2.SQUARE;

    public void setForm(c_2 form) { this.form = form; }

    public c_2 getForm() { return form; }
}
