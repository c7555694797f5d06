package sa.dalnevan.vm.util;

import android.text.Spannable;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records where each span opens and applies it on close. Spans nest like a stack.
 */
public class SpannedTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<SpanMark> spanStack = new ArrayDeque<>();
    /** Where the piece appended last starts. */
    private int lastStart;


    public SpannedTextBuilder appendInt(int i) {
        lastStart = builder.length();
        builder.append(String.valueOf(i));
        return this;
    }

    public SpannedTextBuilder appendText(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpannedTextBuilder appendString(String text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /** Appends the number's digits; a null number appends nothing. */
    public SpannedTextBuilder appendNumber(Integer number) {
        lastStart = builder.length();
        if (number != null) builder.append(String.valueOf(number));
        return this;
    }

    /** Sets the span over the piece appended last. */
    public SpannedTextBuilder applySpan(Object span) {
        builder.setSpan(span, Math.min(lastStart, builder.length()), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Sets the piece appended last in bold. */
    public SpannedTextBuilder applyStyle() {
        return applySpan(new StyleSpan(Typeface.BOLD));
    }

    public CharSequence getText() {
        return build();
    }

    public CharSequence getDescription() {
        return build();
    }

    public CharSequence getDataDescription() {
        return build();
    }

    /**
     * Returns the underlying builder itself, so later appends through this object still change the
     * returned text.
     */
    public CharSequence build() {
        // Auto-close any unterminated spans
        while (!spanStack.isEmpty()) {
            closeSpan();
        }
        return builder;
    }

    public boolean isEmpty() {
        return  builder.length() == 0;
    }

    /** Start a new span mark that will end when closeSpan() is called. */
    public SpannedTextBuilder openSpan(Object span) {
        // The span starts at the current end and covers only text appended before the matching
        // closeSpan.
        spanStack.addLast(new SpanMark(builder.length(), span));
        return this;
    }

    /** Close the most recently opened span (innermost first). */
    public SpannedTextBuilder closeSpan() {
        // Extra closes are ignored.
        if (spanStack.isEmpty()) return this;
        SpanMark m = spanStack.removeLast();
        // INCLUSIVE_EXCLUSIVE: text inserted at the span's start is covered, text inserted at its
        // end is not.
        builder.setSpan(m.span, m.start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    private static final class SpanMark {
        final int start;
        final Object span;

        public SpanMark(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
