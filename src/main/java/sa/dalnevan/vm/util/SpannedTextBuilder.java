package sa.dalnevan.vm.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records where each span opens and applies it on close. Spans nest like a stack.
 */
public class SpannedTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<SpanMark> spanStack = new ArrayDeque<>();


    public SpannedTextBuilder appendInt(int i) {
        builder.append(String.valueOf(i));
        return this;
    }

    public SpannedTextBuilder appendText(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpannedTextBuilder appendString(String text) {
        builder.append(text);
        return this;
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
