/*
 * Loads typefaces from the app's asset fonts folder and returns them in a requested style. It
 * memoises at two levels: the plain typeface per family name, and the styled result per
 * family-and-style pair. getTypeface checks the styled cache first, then loads or reuses the plain
 * typeface and derives the style from it.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

public class FontLoader {
    /**
     * Reused as the lookup key on every getTypeface call, so a cache hit allocates no new pair.
     */
    private final MutablePair<String> keyHolder = new MutablePair<>();
    private final AssetManager assets;
    private final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> typefaceByName = new HashMap<>();
    private String extension = ".ttf";

    public FontLoader(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        // Without a View there is no Context to take assets from, so assets stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    private Typeface loadTypeface(String fileName) {
        Typeface cachedTypeface = typefaceByName.get(fileName);
        if (cachedTypeface != null) {
            return cachedTypeface;
        }
        // For example, family "Roboto" resolves to fonts/Roboto.ttf.
        String fontPath = "fonts/" + fileName + extension;
        Typeface typeface = Typeface.createFromAsset(assets, fontPath);
        typefaceByName.put(fileName, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Matches by substring, so "Bold Italic" gives BOLD_ITALIC, and a style naming neither
        // word, such as "Regular", stays 0 (normal).
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int textStyle = 0;
        if (isItalic && isBold) {
            textStyle = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            textStyle = Typeface.ITALIC;
        } else if (isBold) {
            textStyle = Typeface.BOLD;
        }

        // Returns the same instance when it already has the wanted style, so no derived copy is
        // made.
        if (typeface.getStyle() == textStyle) {
            return typeface;
        }

        return Typeface.create(typeface, textStyle);
    }

    public Typeface getTypeface(String fontFamily, String style) {
        keyHolder.set(fontFamily, style);
        Typeface typeface = typefaceCache.get(keyHolder);
        if (typeface != null) {
            return typeface;
        }

        Typeface tf = loadTypeface(fontFamily);
        tf = applyStyle(tf, style);
        typefaceCache.put(keyHolder, tf);

        return tf;
    }

    public void setDelegate(@Nullable FontAssetDelegate delegate) {

    }
}
