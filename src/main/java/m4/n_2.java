/*
 * Pie data set that keeps drawing settings in fields and returns each through a q4.h accessor.
 * Only X0 and Y0 change a setting after construction, and both store v4.i_2.e of their argument
 * rather than the raw value. Y0 first clamps its argument into the range 0 to 20.
 */
package m4;

import android.graphics.Color;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class n_2 extends h<PieEntry> implements q4.h {

    public enum a_2 {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    //region Field
    private boolean y;
    private float x = 0f;
    private float z = 18f;
    private a_2 A = a_2.INSIDE_SLICE;
    /**
     * Initialized from A, so both position fields start as INSIDE_SLICE; after that they are
     * separate fields.
     */
    private a_2 B = A;
    private boolean C = false;
    private int D = Color.BLACK;
    private float E = 1f;
    private float F = 75.f;
    private float G = 0.3f;
    private float H = 0.4f;
    private boolean I = true;
    //endregion

    //region Constructor
    public n_2(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }
    //endregion

    //region Behavior
    @Override
    public float C() {
        return H;
    }

    @Override
    public float H() {
        return z;
    }

    @Override
    public a_2 m0() {
        return A;
    }

    @Override
    public a_2 q0() {
        return B;
    }

    @Override
    public float P() {
        return x;
    }

    @Override
    public int j0() {
        return D;
    }

    @Override
    public float u() {
        return E;
    }

    @Override
    public float v() {
        return G;
    }

    @Override
    public float v0() {
        return F;
    }

    @Override
    protected void Q0(PieEntry pieEntry) {
        // Null entries are ignored; any other entry goes to S0.
        if(pieEntry == null)
            return;
        S0(pieEntry);
    }

    @Override
    public boolean r() {
        return this.y;
    }

    @Override
    public boolean r0() {
        return this.I;
    }

    @Override
    public boolean s0() {
        return this.C;
    }

    public void X0(float shift) {
        this.z = v4.i_2.e(shift);
    }

    public void Y0(float spaceDp) {

        // Example: 25 becomes 20 and -3 becomes 0 before conversion.
        if (spaceDp > 20f) {
            spaceDp = 20f;
        }

        if (spaceDp < 0f) {
            spaceDp = 0f;
        }

        this.x = v4.i_2.e(spaceDp);
    }
    //endregion
}
