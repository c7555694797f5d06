package sa.dalnevan.vm.util;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;

/**
 * Formats a phone number field as it is typed, feeding non-separator characters to an
 * AsYouTypeFormatter. Does nothing while no formatter is set. Once the user edits a separator,
 * formatting stops until the field is emptied.
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    private AsYouTypeFormatter formatter;
    /**
     * True while afterTextChanged rewrites the text, so the callbacks fired by that rewrite return
     * at once instead of re-entering.
     */
    private boolean formattingInProgress = false;
    /**
     * Once set by an edit to a separator, stays true until afterTextChanged sees an empty field.
     */
    private boolean skipNextChange;

    /**
     * A null formatter yields "". The flag chooses between the two formatter calls and is true
     * only for the character at the cursor.
     */
    private String formatChar(char charToFormat, boolean cursorPosition) {
        if (formatter == null) {
            return "";
        }
        return cursorPosition
                ? formatter.inputDigitAndRememberPosition(charToFormat)
                : formatter.inputDigit(charToFormat);
    }

    /**
     * True when the range [start, start + count) holds at least one separator, i.e. a character
     * for which isNonSeparator is false. count 0 gives false. Needs start + count <= text length.
     */
    private boolean hasDigitsInRange(CharSequence text, int start, int count) {
        int end = start + count;
        for (int i = start; i < end; i++) {
            if (!PhoneNumberUtils.isNonSeparator(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when s has no non-separator characters; the caller then leaves the text as it
     * is.
     */
    private String formatInput(CharSequence s, int cursorPosition) {
        if (formatter == null) {
            return s != null ? s.toString() : null;
        }
        // The character just before the cursor is fed to the formatter so that it remembers
        // the cursor position.
        int digitIndex = cursorPosition - 1;
        formatter.clear(); // Clear state from any past edits.
        String newFormattedNumber = null;
        char lastNonSeparator = 0;
        // The flag goes to the last non-separator at or before digitIndex. For "12 3" with the
        // cursor at 3, digitIndex is the space, so '2' is the flagged character. With the cursor
        // at 0, no character is flagged.
        boolean digitIndexHit = false;
        // Past the null-formatter check, s must be non-null.
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // Only non-separator characters are passed to the formatter.
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    // A later character exists, so the previous one can be passed on now.
                    newFormattedNumber = formatChar(lastNonSeparator, digitIndexHit);
                    digitIndexHit = false;
                }
                lastNonSeparator = c;
            }
            if (i == digitIndex) {
                digitIndexHit = true;
            }
        }
        if (lastNonSeparator != 0) {
            // Pass on the last character that was held back in the loop.
            newFormattedNumber = formatChar(lastNonSeparator, digitIndexHit);
        }
        return newFormattedNumber;
    }

    private void resetFormatter() {
        if (formatter == null) {
            return;
        }
        // A separator was edited: stop formatting until the text is cleared and reset the formatter.
        skipNextChange = true;
        formatter.clear();
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (formatter == null) {
            // No formatter, so there is nothing to do here
            return;
        }

        if (skipNextChange) {
            // Formatting stays stopped until the text has been cleared.
            skipNextChange = s.length() != 0;
            return;
        }
        if (formattingInProgress) {
            return;
        }
        String formatted = formatInput(s, Selection.getSelectionEnd(s));
        if (formatted != null) {
            // Read before the replace below, which fires this watcher's callbacks again.
            int selectionStart = formatter.getRememberedPosition();
            formattingInProgress = true;
            s.replace(0, s.length(), formatted, 0, formatted.length());
            // Input filters may alter the replaced text; the cursor is only moved when the result
            // matches exactly.
            if (formatted.equals(s.toString())) {
                Selection.setSelection(s, selectionStart); // Set cursor position in EditText
            }
            formattingInProgress = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count is the number of characters about to be removed or replaced. Removing any
        // separator stops formatting.
        if (formattingInProgress || skipNextChange || count <= 0 ||
                !hasDigitsInRange(s, start, count)) {
            // No formatting necessary
            return;
        }
        // A separator is about to be removed or replaced.
        resetFormatter();
    }

    /**
     * Passing null turns formatting off. A new formatter clears the stop flag, so formatting
     * starts again at once.
     */
    public void setFormatter(AsYouTypeFormatter formatter) {
        this.formatter = formatter;
        skipNextChange = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted. Inserting any separator stops
        // formatting.
        if (formattingInProgress || skipNextChange || count <= 0 ||
                !hasDigitsInRange(s, start, count)) {
            return;
        }
        // A separator has been inserted.
        resetFormatter();
    }


}
