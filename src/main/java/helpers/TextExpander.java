package helpers;

import android.widget.TextView;

/**
 * A long text that can be folded: folded, it shows its first part and the "more" label; unfolded,
 * all of it and the "less" label. A tap on the view toggles it and tells onToggle.
 */
public final class TextExpander {

    /** Texts up to this length are always shown whole. */
    static final int FOLDED_LENGTH = 150;

    private TextExpander() {
    }

    public static void apply(final TextView view, final String text, final String moreLabel, final String lessLabel,
                             final boolean folded, final Runnable onToggle) {
        if (text.length() <= FOLDED_LENGTH) {
            view.setText(text);
            view.setOnClickListener(null);
            return;
        }
        view.setText(folded
                ? text.substring(0, FOLDED_LENGTH) + "\u2026 " + moreLabel
                : text + " " + lessLabel);
        view.setOnClickListener(v -> {
            onToggle.run();
            apply(view, text, moreLabel, lessLabel, !folded, onToggle);
        });
    }
}
