// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// b_2: ComponentBase, what legend, description and axes share: enabled flag, text size, typeface, colour.
package l4;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class b_2 {
    protected boolean enabled = true;
    protected float xOffset = 5f;
    protected float yOffset = 5f;
    protected Typeface typeface;
    protected int textColor = Color.BLACK;

    /** setEnabled */
    public void g(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    /** setTextColor */
    public void h(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    /** setTypeface */
    public void j(Typeface typeface) { this.typeface = typeface; }

    /** setYOffset */
    public void k(float offset) { yOffset = offset; }

    /** setXOffset */
    public void l(float offset) { xOffset = offset; }
}
