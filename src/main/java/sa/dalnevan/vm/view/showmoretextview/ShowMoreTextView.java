/*
 * Keeps the full text in mainText and shows either a shortened or a full version with a clickable
 * link after it. Until apply() is called, setText passes text through unchanged; after that, each
 * setText stores the text and calls render. render shows plain text until the view has a width,
 * then shows the full text with the "show less" link when expanded, or otherwise cuts by both the
 * character and the line limit. Internal writes go through setPlain and setWithLink, which raise
 * updating so the overridden setText hands them straight to the superclass instead of taking them
 * as new main text. Clicking the link flips expanded and renders again.
 */
package sa.dalnevan.vm.view.showmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut short (at a number of characters or lines, whichever comes first) with a
 * "show more" link after it; the link shows the whole text followed by a "show less" link, which
 * cuts it short again. {@link #apply()} starts it on the current text.
 */
public class ShowMoreTextView extends AppCompatTextView {

    /**
     * Its length of 4 is subtracted when making room for the link.
     */
    private static final String ELLIPSIS = "... ";

    private int showingChar = 100;
    /**
     * A line limit of 0 or below turns off the line check in render.
     */
    private int showingLine = 1;
    private String showMoreText = "Show more";
    private String showLessText = "Show less";
    @ColorInt
    private int showMoreTextColor = Color.BLUE;
    @ColorInt
    private int showLessTextColor = Color.BLUE;

    @Nullable
    private CharSequence mainText;
    /**
     * applied makes setText render; updating marks internal writes; renderPending allows at most
     * one posted retry at a time.
     */
    private boolean applied;
    private boolean expanded;
    private boolean updating;
    private boolean renderPending;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowingChar(int showingChar) {
        this.showingChar = showingChar;
    }

    public void setShowingLine(int showingLine) {
        this.showingLine = showingLine;
    }

    public void setShowMoreText(String showMoreText) {
        this.showMoreText = showMoreText;
    }

    public void setShowLessText(String showLessText) {
        this.showLessText = showLessText;
    }

    public void setShowMoreTextColor(@ColorInt int color) {
        this.showMoreTextColor = color;
    }

    public void setShowLessTextColor(@ColorInt int color) {
        this.showLessTextColor = color;
    }

    /** Cuts the current text short; later texts are cut short as they are set. */
    public void apply() {
        applied = true;
        expanded = false;
        // Falls back to the displayed text when none has been stored.
        if (mainText == null) {
            mainText = getText();
        }
        // Without a LinkMovementMethod the ClickableSpan would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        render();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Internal writes from render must not overwrite mainText or reset expanded.
        if (updating) {
            super.setText(text, type);
            return;
        }
        mainText = text;
        // Any new text starts collapsed.
        expanded = false;
        if (applied) {
            render();
        } else {
            super.setText(text, type);
        }
    }

    private void render() {
        CharSequence text = mainText == null ? "" : mainText;
        if (getWidth() == 0) {
            // the lines are known once the view is laid out
            if (!renderPending) {
                renderPending = true;
                // The retry renders only if the view has a width by then. The flag is cleared
                // afterwards, so a later render while the width is still 0 can post again.
                post(() -> {
                    if (getWidth() > 0) {
                        render();
                    }
                    renderPending = false;
                });
            }
            // Meanwhile the full text is shown without a link.
            setPlain(text);
            return;
        }
        if (expanded) {
            setWithLink(text, showLessText, showLessTextColor);
            return;
        }
        // The character limit, clamped to 0..length.
        int cut = Math.min(text.length(), Math.max(0, showingChar));
        // The text is laid out at the content width, at least 1 px, to find where lines break.
        android.text.StaticLayout layout = android.text.StaticLayout.Builder
                .obtain(text, 0, text.length(), getPaint(), Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()))
                .build();
        if (layout.getLineCount() > showingLine && showingLine > 0) {
            // getLineEnd of the last allowed line is the offset just past it. Example: one line
            // allowed and a wrap after 40 characters gives min(100, 40) = 40.
            cut = Math.min(cut, layout.getLineEnd(showingLine - 1));
        }
        // When the text fits both limits, no link is added.
        if (cut >= text.length()) {
            setPlain(text);
            return;
        }
        // leave room on the last line for the ellipsis and the link
        cut = Math.max(0, cut - ELLIPSIS.length() - showMoreText.length());
        SpannableStringBuilder shortText = new SpannableStringBuilder(text.subSequence(0, cut)).append(ELLIPSIS);
        setWithLink(shortText, showMoreText, showMoreTextColor);
    }

    private void setPlain(CharSequence text) {
        updating = true;
        super.setText(text, BufferType.SPANNABLE);
        updating = false;
    }

    private void setWithLink(CharSequence text, String link, @ColorInt int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the expanded form needs a separating space, since the shortened text already ends
        // with the ellipsis and its space.
        if (expanded) {
            builder.append(' ');
        }
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Toggles and re-renders, which rebuilds the text and this span.
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // The link takes its own colour with no underline.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Raised around the write so the overridden setText passes it through.
        updating = true;
        super.setText(builder, BufferType.SPANNABLE);
        updating = false;
    }
}
