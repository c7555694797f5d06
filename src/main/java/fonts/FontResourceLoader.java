package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource (res/font) by id, on every API level.
 */
public final class FontResourceLoader {

    private FontResourceLoader() {
    }

    @Nullable
    public static Typeface load(Context context, @FontRes int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
