/*
 * Holds one ring's data for the gauge, a color int and a numeric value, read and written through
 * plain getters and setters.
 */
package sa.dalnevan.vm.view.gauge;

import androidx.annotation.ColorInt;

@SuppressWarnings("unused")
public class GaugeItem {
    @ColorInt private int color;
    private double value;

    public int getColor() {
        return color;
    }

    public double getValue() {
        return value;
    }

    public void setColor(@ColorInt final int color) {
        this.color = color;
    }

    public void setValue(final double value) {
        this.value = value;
    }
}
