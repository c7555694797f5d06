// Stand-in for MPAndroidChart (classes of it under the obfuscated names the app imports) (not served by Maven Central): only the members the app's code calls.
// g: the axis value formatter; a = getFormattedValue(value, axis). The app's pelterio.ValueFormatter is one.
package n4;

public interface g {
    /** the label of an axis value */
    String a(float value, l4.a_2 axis);
}
