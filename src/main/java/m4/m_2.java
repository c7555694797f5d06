/*
 * Chart data built around a single q4.h set: A returns the first element of i, and f returns that
 * set only for index 0.
 */
package m4;

import com.github.mikephil.charting.data.Entry;

public class m_2 extends g<q4.h> {

    public m_2(){ super(); }

    public m_2(q4.h dataSet) { super(dataSet); }

    //region Behavior
    public q4.h A() {
        return i.get(0);
    }

    @Override
    public q4.h f(int index) {
        return index == 0 ? A() : null;
    }

    /**
     * Sums c() of the entries at indexes 0 to A0() - 1 of that one set; zero when it has none.
     */
    public float C() {
        float space = 0f;
        for (int i = 0; i < A().A0(); i++) {
            space += A().s(i).c();
        }
        return space;
    }

    @Override
    public Entry j(o4.c_2 highlight) {
        return A().s((int) highlight.g());
    }
    //endregion
}
