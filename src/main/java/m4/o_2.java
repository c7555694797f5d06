/*
 * Resolves a highlight: the data set by highlight.c(), then the entry at highlight.g() truncated
 * to int.
 */
package m4;

import com.github.mikephil.charting.data.Entry;

public class o_2 extends g<q4.i_2> {

    @Override
    public Entry j(o4.c_2 highlight) {
        return f(highlight.c()).s((int) highlight.g());
    }
}
