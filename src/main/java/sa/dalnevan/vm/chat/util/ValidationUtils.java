package sa.dalnevan.vm.chat.util;

import android.util.Patterns;
import android.widget.EditText;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.chat.R;

public class ValidationUtils {

	/**
     * Returns true if the string is an email address.
     * @param value the string to be checked
     */
    public static boolean isValidEmailAddress(@NonNull CharSequence value) {
        // @NonNull is only an annotation, so null is still checked and gives false.
        if (value == null) {
            return false;
        }
        // The whole string must match, so leading or trailing spaces fail.
        return Patterns.EMAIL_ADDRESS.matcher(value.toString()).matches();
    }

    /**
     * Returns true if the string is an email address and sets an appropriate error message if it is not.
     *
     * @param editText the widget containing the email address
     */
    public static boolean isValidEmailAddress (EditText editText) {
        if (editText == null) return false;

        boolean isValid = isValidEmailAddress(editText.getText());
        // A valid value clears any earlier error, so a corrected field stops showing the message.
        if(!isValid) {
            editText.setError(editText.getContext().getString(R.string.error_email_not_valid));
        } else {
            editText.setError(null);
        }

        return isValid;
    }
}
