/*
 * Checks each edit of a number field against a pattern of digits with up to a set count of
 * fraction digits. A single input filter holds that pattern and is rebuilt whenever the count
 * changes. The keyboard type switches between decimal and signed number input to match the count.
 */
package sa.dalnevan.vm.view.decimaeditview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sa.dalnevan.vm.util.ViewUtils;

public class DecimalEditText extends AppCompatEditText {

  private int allowDecimals = 0;

  public DecimalEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void applyFilters() {
    InputFilter[] filters = new InputFilter[1];
    filters[0] = new DecimalInputFilter(allowDecimals);
    // setFilters replaces the whole filter array, so this filter is the only one left on the
    // field.
    setFilters(filters);
  }

  private void updateInputType() {
    if (allowDecimals > 0) {
      setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else {
      setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    applyFilters();
    updateInputType();
  }

  /**
   * The pattern is fixed when the filter is built, so a new count needs both a new filter and a
   * new input type.
   */
  public void setAllowDecimals(int places) {
    allowDecimals = places;
    applyFilters();
    updateInputType();
  }

  class DecimalInputFilter implements InputFilter {

    private Pattern pattern;

    DecimalInputFilter(int allowDecimals) {


      if (allowDecimals > 0) {
        // The pattern is checked against the text as it would be after the edit, so it allows
        // the full number of fraction digits.
        pattern = Pattern.compile(
          "[0-9]+" + // Integer part.
            "(\\.[0-9]{0," + allowDecimals + "})?");
      } else {
        pattern = Pattern.compile("[0-9]+"); //Integer part.
      }
    }

    @Override
    public CharSequence filter(
        CharSequence source,
        int start,
        int end,
        Spanned dest,
        int dstart,
        int dend) {

      // Splices the inserted text into the current text to get the text after the edit; replacing
      // "2" in "12" with "34" gives "134".
      String result = dest.subSequence(0, dstart).toString()
          + source.subSequence(start, end)
          + dest.subSequence(dend, dest.length());
      Matcher matcher =
        pattern.matcher(result);

      // When ViewUtils.isNotEmpty reports the field empty, a first input starting with a point or
      // minus is refused, and any other first input is kept without matching the pattern.
      if (!ViewUtils.isNotEmpty(dest)
          && (source.toString().startsWith(".") || source.toString().startsWith("-"))) {
        return "";
      }

      // Returning an empty string drops the edit and null keeps it; with two decimals, typing 5
      // after 12.34 gives 12.345, which fails the two-digit fraction and is dropped.
      if (ViewUtils.isNotEmpty(dest) && !matcher.matches()) {
        return "";
      }
      return null;
    }
  }
}
