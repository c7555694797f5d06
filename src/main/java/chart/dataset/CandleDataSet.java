/*
 * Candle data set with separate colours for increasing and decreasing entries.
 */
package chart.dataset;

import com.github.mikephil.charting.data.CandleEntry;

public interface CandleDataSet extends LineBaseDataSet<CandleEntry> {

    int getIncreasingColor();

    int getDecreasingColor();
}
