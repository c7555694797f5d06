/*
 * Builds a four-state ColorStateList for a compound button and sets it as the button tint through
 * CompoundButtonCompat. The two WithColor methods share checkableColors, and the plain methods
 * take a ready-made list. Colors are read from the button's own theme, with a fixed fallback when
 * an attribute is missing.
 */
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Tints the radio buttons and check boxes of choice rows, either with a color state list or with one
 * color for the checked state (unchecked rows take the theme's control color, disabled rows a faded one).
 */
public final class TintHelper {

    private TintHelper() {}

    public static void tintRadioButton(RadioButton radioButton, ColorStateList colors) {
        CompoundButtonCompat.setButtonTintList(radioButton, colors);
    }

    public static void tintRadioButtonWithColor(RadioButton radioButton, @ColorInt int color) {
        tintRadioButton(radioButton, checkableColors(radioButton, color));
    }

    public static void tintCheckBox(CheckBox checkBox, ColorStateList colors) {
        CompoundButtonCompat.setButtonTintList(checkBox, colors);
    }

    public static void tintCheckBoxWithColor(CheckBox checkBox, @ColorInt int color) {
        tintCheckBox(checkBox, checkableColors(checkBox, color));
    }

    private static ColorStateList checkableColors(CompoundButton button, @ColorInt int checkedColor) {
        Context context = button.getContext();
        int normal = resolveColor(context, androidx.appcompat.R.attr.colorControlNormal, Color.GRAY);
        int primaryText = resolveColor(context, android.R.attr.textColorPrimary, Color.BLACK);
        // The disabled color is black or white at alpha 76 (255 × 0.3 = 76.5, cut to 76), picked
        // by the primary text color's luminance. Black text, luminance 0, gives black, while white
        // text gives white.
        int disabled = ColorUtils.setAlphaComponent(
                ColorUtils.calculateLuminance(primaryText) < 0.5 ? Color.BLACK : Color.WHITE, (int) (255 * 0.3f));
        // The framework uses the first state set that matches the view, so each row pairs enabled
        // or not with checked or not. Both disabled rows take the faded color.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked}
        }, new int[]{normal, checkedColor, disabled, disabled});
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        // The TypedArray is recycled in finally, so it is released even if getColor throws. An
        // attribute the theme lacks yields the fallback.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
