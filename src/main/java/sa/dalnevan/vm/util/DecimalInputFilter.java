/*
 * Decides each edit to a decimal text field as an Android InputFilter. filter rebuilds the text
 * the edit would produce, strips unwanted characters and parses it; unparsable text or a value
 * above maxValue is refused, and checkFormat then limits the digits after the point, or the whole
 * length when there is no point. Returning null keeps the edit, while returning an empty string
 * drops the typed text.
 */
package sa.dalnevan.vm.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    private int maxIntegerDigits;
    private int maxDecimalPlaces;
    private double maxValue;
    private final String decimalSeparator = ".";

    /**
     *
     * @param maxIntegerDigits maximum length of a value without a decimal point
     *
     * @param maxDecimalPlaces maximum number of digits after the decimal point
     *
     * @param maxValue largest value accepted
     */
    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalPlaces, double maxValue) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalPlaces = maxDecimalPlaces;
        this.maxValue = maxValue;
    }

    /**
     * Value is checked before format: with maxValue 100, the text 100.5 is refused whatever the
     * digit limits, while exactly 100 goes on to checkFormat.
     */
    private CharSequence checkValueRange(double valueAfterEdit, String editedText) {
        if (valueAfterEdit > maxValue){
            return "";
        }
        return checkFormat(editedText);
    }

    private CharSequence checkDecimalPlaces(String editedText) {
        // The substring runs from the point up to the last character, exclusive, so its length
        // equals the digits after the point: 12.34 gives .3, length 2.
        if(editedText.substring(editedText.indexOf("."), editedText.length() - 1).length() > this.maxDecimalPlaces){
            return "";
        }
        return null;
    }

    private CharSequence checkIntegerDigits(int integerDigits) {
        if((integerDigits) > this.maxIntegerDigits){
            return "";
        }
        return null;
    }

    private String deleteCharAt(Spanned dest, int dstart) {
        StringBuilder stringBuilder = new StringBuilder(dest);
        stringBuilder.deleteCharAt(dstart);
        return stringBuilder.toString();
    }

    /**
     * Inserts source at dstart. The caller passes dest with the replaced range already removed.
     */
    private String applyEdit(CharSequence source, Spanned dest, int dstart) {
        return (new StringBuilder(dest)).insert(dstart,source).toString();
    }

    private String stripNonNumeric(String amountString) {
        return amountString.replaceAll("[^0-9?!\\.]","");
    }

    private CharSequence checkFormat(String stripNonNumeric) {
        if(hasDecimalPoint(stripNonNumeric)){
            return checkDecimalPlaces(stripNonNumeric);
        }else {
            // Without a point, the whole stripped length counts as integer digits; this limit is
            // applied only to text that has no point.
            return checkIntegerDigits(stripNonNumeric.length());
        }
    }

    private boolean hasDecimalPoint(String destAfterEdit) {
        return destAfterEdit.contains(decimalSeparator);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Removes dest[dstart, dend) and inserts source[start, end) at dstart; typing 4 at the end
        // of 12.3 yields 12.34.
        String editedText = applyEdit(source.subSequence(start, end), new SpannableStringBuilder(dest).delete(dstart, dend), dstart);

        String strippedInput = stripNonNumeric(editedText);

        // An emptied field is accepted, while text emptied only by stripping reaches parseDouble
        // and is refused.
        if (editedText.isEmpty()){
            return null;
        }

        double value;
        try {
            value = Double.parseDouble(strippedInput);
        } catch (NumberFormatException ex) {
            return "";
        }

        return checkValueRange(value, strippedInput);
    }
}
