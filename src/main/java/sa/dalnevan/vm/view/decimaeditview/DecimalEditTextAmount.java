/*
 * Number field whose input is limited by a DecimalInputFilter built from a count of integer
 * digits, a count of decimal places and a maximum value. setLimits replaces that filter and
 * switches the keyboard between decimal and signed input.
 */
package sa.dalnevan.vm.view.decimaeditview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import sa.dalnevan.vm.util.DecimalInputFilter;

public class DecimalEditTextAmount extends AppCompatEditText {

  private int decimalPlaces = 0;

  private int integerDigits = 0;

  /**
   * Upper bound handed to the filter until setLimits supplies a positive one.
   */
  private int maxValue = 999999999;

  public DecimalEditTextAmount(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void applyFilters() {
    InputFilter[] filters = new InputFilter[1];
    // The filter takes integer digits first and decimal places second, the reverse of the order in
    // setLimits' parameters.
    filters[0] = new DecimalInputFilter(integerDigits, decimalPlaces, maxValue);
    setFilters(filters);
  }

  private void updateInputType() {
    if (decimalPlaces > 0) {
      setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else {
      setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    applyFilters();
    updateInputType();
  }

  public void setLimits(int decimalPlaces, int integerDigits, int maxValue) {
    this.decimalPlaces = decimalPlaces;
    this.integerDigits = integerDigits;
    // A zero or negative maxValue leaves the current bound in place, which is 999999999 unless an
    // earlier call set another.
    if (maxValue > 0) {
      this.maxValue = maxValue;
    }

    // The filter receives its limits when built, so it is rebuilt on every call.
    applyFilters();
    updateInputType();
  }
}
