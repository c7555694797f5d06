package text;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;

/** Turns the SDK's labels, which may carry simple HTML markup (bold parts), into styled text. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Null or empty text gives an empty result. */
    public static Spanned format(@Nullable String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }
}
