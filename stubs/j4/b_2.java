// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// b_2: Easing; n one of its curves (ease in-out quad).
package j4;

public interface b_2 {
    float getInterpolation(float input);

    b_2 n = input -> input < 0.5f ? 2f * input * input : -1f + (4f - 2f * input) * input;
}
