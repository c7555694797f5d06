package sa.dalnevan.vm.view.fab_menu;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.annotation.Nullable;

/**
 * Labels that start with an icon, for buttons and menu actions ("+ Add numbers").
 */
public final class IconTextUtils {

    private IconTextUtils() {
    }

    /** The icon (at its own size, aligned with the text's baseline), a space, then the text. */
    public static CharSequence withIcon(@Nullable Drawable icon, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (icon != null) {
            Drawable drawable = icon.mutate();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.append(" ");
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  ");
        }
        builder.append(text);
        return builder;
    }
}
