/*
 * Formats chart values with grouping separators and a fixed number of decimal places chosen once,
 * at construction.
 */
package pelterio;

import java.text.DecimalFormat;

public class DecimalDigitsFormatter extends ValueFormatter {
    protected DecimalFormat format;
    protected int digits;

    public DecimalDigitsFormatter(int digits) {
        this.digits = digits;
        StringBuffer b = new StringBuffer();

        // The loop builds the decimal part: 2 digits gives ".00", so 1234.5 prints as 1,234.50 in
        // an English locale, while 0 or fewer adds no decimal point.
        for(int i = 0; i < digits; ++i) {
            if (i == 0) {
                b.append(".");
            }

            b.append("0");
        }

        this.format = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String format(float value) {
        return this.format.format((double)value);
    }

    public int getDigits() {
        return this.digits;
    }
}
