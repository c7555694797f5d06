/*
 * Replaces the displayed text with a sequence that keeps the source's length but returns the
 * bullet at every index. The cursor and selection therefore still line up with the real text.
 */
package transform;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shows every character of a password as a bullet, at once (the platform's method shows the last
 * typed character for a moment).
 */
public class PasswordMaskTransformationMethod extends PasswordTransformationMethod {

    private static final char MASK = '\u2022';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The wrapper holds the source itself, so when the source is editable its length follows
        // later edits.
        return new MaskedSequence(source);
    }

    private static final class MaskedSequence implements CharSequence {
        private final CharSequence source;

        MaskedSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return MASK;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Sub-sequences are masked too, so no slice of the shown text gives back source
            // characters.
            return new MaskedSequence(source.subSequence(start, end));
        }

        @NonNull
        @Override
        public String toString() {
            // The string is built at the current length, so a 4-character source gives four
            // bullets.
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, MASK);
            return new String(chars);
        }
    }
}
