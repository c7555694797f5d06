/*
 * Formats text with spans. applyDecimalSize gives the digits after a single decimal point their
 * own absolute size. formatWithSpans works like String.format but rewrites each placeholder in
 * place in a SpannableStringBuilder, which keeps spans from the format and from Spanned %s
 * arguments.
 */
package sa.dalnevan.vm.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    public static CharSequence applyDecimalSize(String msg, int decimalTextSize) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }

        // Only text with exactly one dot and digits on both sides is styled: "12.50" becomes "12"
        // + "." + "50", "1.2.3" is returned unchanged, and "12." splits into one part and is
        // returned unchanged.
        if (!msg.contains(".")) return msg;

        String[] parts = msg.split("\\.");
        if (parts.length != 2)
            return msg;

        // The size span is opened after the dot is appended and before the fraction, in dip units
        // since the second argument is true.
        SpannedTextBuilder ssb = new SpannedTextBuilder();
        return ssb.appendString(parts[0])
                .appendString(".")
                .openSpan(new AbsoluteSizeSpan(decimalTextSize, true))
                .appendString(parts[1])
                .build();
    }

    /**
     * Group 1 is an explicit "N$" index, "<" or empty, group 2 the flags, width and precision, and
     * group 3 the conversion, "%", or "t"/"T" with a second letter.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(
            "%"                 // symbol
                    + "([0-9]+\\$|<?)"  // digits that should end with $ and optional flag <
                    + "([^a-zA-z%]*)"   // any number of non-alpha characters
                    + "([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])" // type (two letters for time) or %
    );

    public static SpannedString formatWithSpans(Locale locale, CharSequence format, Object... args) {

        // Works on a copy of the format, so the caller's text is not changed.
        SpannableStringBuilder out = new SpannableStringBuilder(format);

        int startFrom = 0;
        int argnum = -1;

        // Each search starts after the last inserted text, so placeholder-like text inside a
        // replacement, such as an argument "%d", is never expanded.
        while (startFrom < out.length()) {
            // The matcher is rebuilt each pass because the previous replace changed the builder's
            // content.
            Matcher m = PLACEHOLDER_PATTERN.matcher(out);
            if (!m.find(startFrom)) {
                break;
            }

            int index = m.start();
            int length = m.end() - index;

            String flag = m.group(1);
            String options = m.group(2);
            String type = m.group(3);
            CharSequence replacement;
            if (type.equals("%")) {
                replacement = "%";
            } else if (type.equals("n")) {
                replacement = "\n";
            } else {
                // an explicit index does not move the running argument counter
                int argIndex = argnum;
                // argnum starts at -1, so the first plain placeholder uses args[0]; "%s %s" uses
                // args 0 and 1, and "%s %<s" uses args 0 twice.
                if (flag.equals("")) {
                    argnum++;
                    argIndex = argnum;
                } else if (flag.equals("<")) {
                    // leave argnum
                } else {
                    // "2$" becomes index 1, turning the format's one-based index into a zero-based
                    // array index.
                    argIndex = Integer.parseInt(flag.substring(0, flag.length() - 1)) - 1;
                }

                Object arg = args[argIndex];
                // A Spanned argument for %s is inserted as is so its spans survive; anything else
                // goes through String.format with the captured options, so "%.2f" with 3.14159
                // gives "3.14".
                if (type.equals("s") && arg instanceof Spanned) {
                    replacement = (Spanned) arg;
                } else {
                    replacement = String.format(locale, "%" + options + type, arg);
                }
            }

            out.replace(index, index + length, replacement);
            startFrom = index + replacement.length();
        }

        // Returns an immutable copy of the builder.
        return new SpannedString(out);
    }

}
