/*
 * Tints a button's background with one colour through ViewCompat; a null button is ignored.
 */
package util;

import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

/** Gives a button the SDK's primary colour. */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    public static void applyColor(Button button, @ColorInt int color) {
        if (button != null) {
            // valueOf applies the colour to every state, pressed and disabled alike.
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color));
        }
    }
}
