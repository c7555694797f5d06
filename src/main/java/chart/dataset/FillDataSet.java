/*
 * Line-style data set that can also fill its area, with a drawable, colour, alpha and angle.
 */
package chart.dataset;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface FillDataSet<T extends Entry> extends LineBaseDataSet<T> {

    boolean isDrawFilled();

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    float getFillAngle();
}
