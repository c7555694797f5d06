package rensafen;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.library.a_2;

import markdown.MarkdownLinks;

import settings.FeatureFlags;

public class ReproStepsHelper {

    /**
     * Builds an HTML-formatted text followed by a link to the repro steps screen.
     * @param capturedTag the text placed before the link.
     * @param reproMode the text of the link.
     * @return the HTML-formatted text.
     */
    public static Spanned buildReproStepsLink(String capturedTag, String reproMode) {
        // Keep this link target identical to the one passed to convertLinks below.
        return Html.fromHtml(addReproStepsAnchor(capturedTag + " [" + reproMode + "](#repro-steps-screen)"), Html.FROM_HTML_MODE_LEGACY);
    }

    private static String addReproStepsAnchor(@NonNull String html) {
        return MarkdownLinks.convertLinks(html, "#repro-steps-screen", "");
    }

    /**
     * Checks whether repro steps mode should be shown based on reproMode,
     * the repro steps feature state, and repro steps availability.
     * @param reproMode the repro mode string, may be null.
     * @return true if the mode string should be displayed.
     */
    public static boolean canShowReproSteps(@Nullable String reproMode) {
        // A null or empty mode returns false before the flags are read. The feature must be
        // enabled and repro steps available as well.
        return reproMode != null && !reproMode.isEmpty() &&
                FeatureFlags.getFeatureState(a_2.REPRO_STEPS) == a_2.a_3.ENABLED &&
                FeatureFlags.isRensaFenAvailable();
    }
}
