package widget;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.google.android.material.textfield.TextInputLayout;

/** Gives a text input layout's hint and box the colour of the SDK theme. */
public final class InputLayoutTinter {

    private InputLayoutTinter() {
    }

    public static void setTint(TextInputLayout layout, @ColorInt int color) {
        if (layout == null) {
            return;
        }
        ColorStateList tint = ColorStateList.valueOf(color);
        layout.setDefaultHintTextColor(tint);
        layout.setHintTextColor(tint);
        layout.setBoxStrokeColor(color);
    }
}
