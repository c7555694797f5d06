/*
 * Formats values with grouping and a number of decimals that can be changed after construction.
 */
package pelterio;

import java.text.DecimalFormat;

public class MutableDecimalFormatter extends ValueFormatter {
    protected DecimalFormat format;
    protected int digits;

    /**
     * Going through setDigits builds the format before the first format call.
     */
    public MutableDecimalFormatter(int digits) {
        this.setDigits(digits);
    }

    @Override
    public String format(float value) {
        return this.format.format((double)value);
    }

    /**
     * Rebuilds the DecimalFormat on each call, replacing the old precision; 3 gives a pattern
     * ending in ".000" and 0 gives none.
     */
    public void setDigits(int digits) {
        this.digits = digits;
        StringBuffer temp = new StringBuffer();

        for(int i = 0; i < digits; ++i) {
            if (i == 0) {
                temp.append(".");
            }

            temp.append("0");
        }

        this.format = new DecimalFormat("###,###,###,##0" + temp.toString());
    }
}
