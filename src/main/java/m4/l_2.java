/*
 * Abstract base over d_2 holding two booleans that start true, a float and a nullable
 * DashPathEffect, each returned by one q4.g accessor. The constructor passes entries and label to
 * d_2, then replaces the float's 0.5 default with v4.i_2.e(0.5f).
 */
package m4;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class l_2<T extends Entry> extends d_2<T> implements q4.g<T> {

    //region Field
    protected boolean y = true;
    protected boolean z = true;
    protected float A = 0.5f;
    protected DashPathEffect B = null;
    //endregion

    //region Constructor
    public l_2(List<T> yVals, String label) {
        super(yVals, label);
        this.A = v4.i_2.e(0.5f);
    }
    //endregion

    //region Behavior
    @Override
    public boolean G0() {
        return z;
    }

    @Override
    public boolean M() {
        return this.y;
    }

    @Override
    public float b0() {
        return A;
    }

    @Override
    public DashPathEffect p0() {
        return B;
    }
    //endregion
}
