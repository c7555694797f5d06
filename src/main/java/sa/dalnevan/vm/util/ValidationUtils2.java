/*
 * Checks user input for card numbers, CVVs, expiry dates, emails, phone numbers, names, passwords
 * and PayFort callback URLs. Most validate methods read an EditText or custom input layout, set or
 * clear that field's error, and return whether the input passed, while the is methods are checks
 * on plain strings. Phone checks go to PhoneNumberUtils2, card brand checks to CardUtils, and the
 * PayFort check rebuilds a SHA signature from the URL's query parameters and compares it with the
 * one sent.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import logging.AppLog;

import org.apache.commons.lang3.StringUtils;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PayFortParams;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

/**
 * Validation utility functions
 */
@Deprecated
public class ValidationUtils2 {

    /**
     * Each pattern is used with find(), so one matching character anywhere is enough; only ASCII
     * A-Z counts as uppercase.
     */
    private static final Pattern upperCasePattern = Pattern.compile("[A-Z]+");
    private static final Pattern digitPattern = Pattern.compile("[0-9]+");

    private static Map<String, String> parseQueryParams(URL url)
            throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new HashMap<>();
        String query = url.getQuery();
        // Keys and values are URL-decoded as UTF-8 and a repeated key keeps its last value. A pair
        // without '=' makes substring(0, -1) throw, and a URL with no query makes split fail on
        // null; isValidPayFortUrl turns both into false.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    /**
     * Check if null return empty String else trims
     */
    public static String nullToEmptyTrim(@Nullable String value) {
        // Example: "  ab " gives "ab"; null gives "".
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    public static boolean isNumeric(@Nullable String value) {
        if (value == null) {
            return false;
        }
        try {
            // Long.parseLong accepts a leading sign, so "-5" is numeric, while "12.5" and values
            // outside the long range are not.
            Long.parseLong(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean validateCvv(EditText editText, int validCvvLength, boolean enableError) {
        String strCVV = editText.getText().toString();
        if (strCVV == null) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_card_invalid_cvv));
            }
            return false;
        } else if (strCVV.trim().length() < validCvvLength) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_card_invalid_cvv));
            }
            return false;
        } else if (enableError) {
            // A passing value clears any earlier error, but only when errors are enabled.
            editText.setError(null);
        }
        return true;
    }

    /**
     * Validate credit card number
     */
    public static boolean validateCardNumber(EditText editText, boolean enableError) {
        if (editText == null || editText.getText() == null) {
            return false;
        }
        String strCCNumber = editText.getText().toString();
        // Spaces and hyphens are removed, so "4111 1111-1111 1111" is checked as 16 digits.
        strCCNumber = strCCNumber.replaceAll("[\\s-]", "");

        if (strCCNumber == null) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_field_required));
            }
            return false;
        } else if (strCCNumber.trim().length() != 16) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_cc_length));
            }
            return false;
        }
        Object cardType = CardUtils.detectCardType(strCCNumber.trim());
        // An unknown brand and a failed checksum share one error message.
        if (cardType == null || !isValidLuhn(strCCNumber.trim())) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_card_invalid_cardtype));
            }
            return false;
        } else if (cardType.equals(CardUtils.CardBrand.VISA) && !CardUtils.isValidCardNumber(strCCNumber.trim())) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_card_invalid_visa));
            }
            return false;
        } else if (cardType.equals(CardUtils.CardBrand.MASTERCARD) && !CardUtils.isValidCardNumber(strCCNumber.trim())) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_card_invalid_mastercard));
            }
            return false;
        }
        return true;
    }

    /**
     * Luhn algorithm
     * If you remove a digit from a credit card number, then you can figure out what this digit was
     * with the Luhn algorithm. So the last digit of all credit card numbers is a checksum digit.
     */
    public static boolean isValidLuhn(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        int sum = 0;
        boolean alternate = false;
        // Walks right to left, doubling every second digit starting with the second from the
        // right. Example "79927398713": 3+2+7+7+9+6+7+4+9+9+7 = 70, divisible by 10, so valid. A
        // non-digit character makes Integer.parseInt throw NumberFormatException.
        for (int i = number.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(number.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // For doubled values 10 to 18, n % 10 + 1 equals the sum of the two digits,
                    // e.g. 16 becomes 7.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    public static boolean validateEmail(EditText editText) {
        if (editText == null) return false;
        // The error is always set or cleared here; there is no flag to suppress it.
        boolean result = isValidEmail(editText.getText());
        if (!result) {
            editText.setError(editText.getContext().getString(R.string.error_email_not_valid));
        } else {
            editText.setError(null);
        }
        return result;
    }

    public static boolean isValidEmail(@Nullable CharSequence checkEmail) {
        if (checkEmail == null) return false;
        // Check if email is valid
        final Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS;
        // Uses Android's built-in email address pattern against the whole text.
        return EMAIL_ADDRESS_PATTERN.matcher(checkEmail.toString()).matches();
    }

    public static boolean validateEmailOrPhone(EditText emailOrPhone){
        // Blank or whitespace-only text fails; the trimmed text is checked and no error is set on
        // the field.
        if (emailOrPhone == null || emailOrPhone.getText().toString().trim().isEmpty()) {
            return false;
        }
        if (isEmailOrPhone(emailOrPhone.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    public static boolean isEmailOrPhone(String emailOrPhone) {
        if (TextUtils.isEmpty(emailOrPhone)) return false;
        if (isValidEmail(emailOrPhone)) {
            //valid email
            return true;
        } else if (PhoneNumberUtils2.isValidDefaultCountry(emailOrPhone)) {
            return true;
        }
        return false;
    }

    public static boolean validateName(VirginInputTextLayout layout) {
        String name = layout.getText().toString().trim();
        // Empty input clears the error yet returns false, so a blank name fails without a message.
        if (ViewUtils.isNotEmpty(name)) {
            if (name.length() < 4) {
                layout.setError(layout.getResources().getString(R.string.error_field_length_required, Integer.toString(4)));
                return false;
            } else if (name.length() > 30) {
                layout.setError(layout.getResources().getString(R.string.error_field_length_max_required, Integer.toString(30)));
                return false;
            } else if (!StringUtils.isAlphaSpace(name)) {
                layout.setError(layout.getResources().getString(R.string.error_field_letters));
                return false;
            } else {
                layout.setError(null);
            }
        } else {
            layout.setError(null);
            return false;
        }
        return true;
    }

    /**
     * The rule of validateName without a layout: the trimmed name is 4 to 30 letters and spaces.
     */
    public static boolean isValidName(@Nullable String name) {
        String trimmed = nullToEmptyTrim(name);
        return trimmed.length() >= 4 && trimmed.length() <= 30 && StringUtils.isAlphaSpace(trimmed);
    }

    public static boolean validateExpiry(EditText editText, boolean enableError) {
        if (editText == null || editText.getText() == null) {
            return false;
        }
        // Slashes are removed and only the first four characters are read as MMYY, so "05/30"
        // becomes month 5 and year 30, and any further characters are ignored.
        String strExp = editText.getText().toString().replace("/", "");
        if (strExp.length() < 4) {
            if (enableError) {
                editText.setError(editText.getContext().getString(R.string.error_validation_cc_expiration));
            }
            return false;
        } else {
            // Two-digit current year, compared with the card's two-digit year.
            int expiryYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;
            int month = 0;
            int year =0;
            try {
                month = Integer.parseInt(strExp.substring(0, 2));
                year = Integer.parseInt(strExp.substring(2, 4));
            }catch (Exception e){

            }
            // Month or year missing or not a number?
            if (year == 0 || month == 0) {
                if (enableError) {
                    editText.setError(editText.getContext().getString(R.string.error_validation_cc_expiration));
                }
                return false;
            } else if (month < 0 || month > 12) {
                if (enableError) {
                    editText.setError(editText.getContext().getString(R.string.error_cc_invalid_expiry_month));
                }
                return false;
            } else if (year < expiryYear || year > expiryYear + 20) {
                if (enableError) {
                    editText.setError(editText.getContext().getString(R.string.error_cc_invalid_expiry_year));
                }
                return false;
            } else if (year == expiryYear && month < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                if (enableError) {
                    editText.setError(editText.getContext().getString(R.string.error_cc_invalid_expiry_month));
                }
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPassword(String passwordStr) {
        if (passwordStr != null) {
            passwordStr = passwordStr.trim();
            // After trimming, needs at least 8 characters, one uppercase letter, one digit and no
            // inner space: "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter.
            return passwordStr.length() > 7
                    && upperCasePattern.matcher(passwordStr).find()
                    && digitPattern.matcher(passwordStr).find()
                    && !passwordStr.contains(" ");
        }
        return false;
    }

    public static boolean validatePassword(VirginPasswordEditTextUpdated virginPasswordEditText) {
        String passwordStr = virginPasswordEditText.getText().toString();
        if (passwordStr == null) {
            virginPasswordEditText.setCheckedState(false);
            virginPasswordEditText.setError(R.string.error_field_required);
            return false;
        } else if (passwordStr.trim().length() < 8) {
            virginPasswordEditText.setCheckedState(false);
            virginPasswordEditText.setError(R.string.error_password_length);
            return false;
        } else if (!upperCasePattern.matcher(passwordStr.trim()).find()) {
            virginPasswordEditText.setCheckedState(false);
            virginPasswordEditText.setError(R.string.error_password_capital_letters);
            return false;
        } else if (!digitPattern.matcher(passwordStr.trim()).find()) {
            virginPasswordEditText.setCheckedState(false);
            virginPasswordEditText.setError(R.string.error_password_numbers);
            return false;
        }
        // Success marks the field as checked.
        virginPasswordEditText.setCheckedState(true);
        virginPasswordEditText.setError(0);
        return true;
    }

    public static Boolean validatePhoneLayout(VirginInputTextLayout layout, String countryIso,boolean showErrorMessage) {
        String phone = layout.getText().toString().trim();
        // Stays false if the check throws; the exception is logged and handled as an invalid
        // number.
        Boolean valid = false;
        if (ViewUtils.isNotEmpty(phone)) {
            try {
                valid = PhoneNumberUtils2.isValidNumber(phone, countryIso);
            } catch (Exception e) {
                AppLog.e(e);
            }
            if (valid) {
                layout.setError(null);
            } else {
                // With showErrorMessage false an empty string is set as the error in place of the
                // message.
                layout.setError(showErrorMessage ? layout.getResources().getString(R.string.error_telephone_number) : "");
            }
        } else {
            // Empty input clears the error and returns false.
            layout.setError(null);
        }
        return valid;
    }

    public static boolean validatePhone(AppCompatEditText editText, String countryIso) {
        String strPhone = editText.getText().toString().trim();
        if (ViewUtils.isNotEmpty(strPhone)) {
            boolean valid = false;
            try {
                // Emptiness is judged on the trimmed text, but the untrimmed text is passed to
                // PhoneNumberUtils2.
                valid = PhoneNumberUtils2.isValidNumber(editText.getText().toString(), countryIso);
            } catch (Exception e) {
                AppLog.e(e);
            }
            if (valid) {
                editText.setError(null);
            } else {
                editText.setError(editText.getResources().getString(R.string.error_telephone_number));
                return false;
            }
        } else {
            editText.setError(null);
            return false;
        }
        return true;
    }

    public static boolean validatePhoneWithHint(AppCompatEditText etPhone, String countryIso, TextView hintView) {
        String strPhone = etPhone.getText().toString().trim();
        Context context = etPhone.getContext();
        if (ViewUtils.isNotEmpty(strPhone)) {
            boolean valid = false;
            try {
                valid = PhoneNumberUtils2.isValidNumber(strPhone, countryIso);
            } catch (Exception e) {
                AppLog.e(e);
            }
            if (valid) {
                etPhone.setError(null);
                hintView.setText("");
                ViewUtils.hide(hintView);
            } else {
                String errorMsg = context.getString(R.string.error_telephone_number);
                etPhone.setError(errorMsg);
                // The same message is copied into the separate hint view and made visible; success
                // and empty input hide it.
                hintView.setText(errorMsg);
                ViewUtils.show(hintView);
                return false;
            }
        } else {
            etPhone.setError(null);
            ViewUtils.hide(hintView);
            return false;
        }
        return true;
    }

    public static boolean isValidPhone(String strPhone, String countryIso) {
        // There is no try/catch here, so an exception from PhoneNumberUtils2 reaches the caller.
        return ViewUtils.isNotEmpty(strPhone) && PhoneNumberUtils2.isValidNumber(strPhone, countryIso);
    }

    public static boolean validateRequired(EditText editText) {
        return validateRequiredWithMessage(editText,
                editText.getContext().getString(R.string.error_field_required));
    }

    public static boolean validateRequiredWithMessage(EditText editText, String error) {
        String strIncome = editText.getText().toString().trim();
        // Whitespace-only text counts as empty.
        if (strIncome.length() == 0) {
            editText.setError(error);
            return false;
        } else {
            editText.setError(null);
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    public static boolean isValidNumber(VirginInputTextLayout layout, String countryIso, boolean showErrorMessage) {
        // The Boolean result is unboxed to boolean.
        return validatePhoneLayout(layout, countryIso, showErrorMessage);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isValidPayFortUrl(String payFortURL){
        Map<String, String> params ;
        try {
            URL url = new URL(payFortURL);
            params = parseQueryParams(url);
        } catch ( Exception e) {
            return false;
        }
        // The configured SHA phrase is added to the decoded parameters under "sha_sign" before the
        // signature is rebuilt.
        params.put("sha_sign", EndpointConfig.payFortShaPhrase);
        PayFortParams payFortParams = new PayFortParams(params);
        String shaSign = payFortParams.generateShaSign(false);
        String signature = params.get("signature");
        // The comparison ignores case; a URL without a "signature" parameter gives null here and
        // fails.
        return shaSign.equalsIgnoreCase(signature);
    }
}
