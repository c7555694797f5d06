/*
 * Narrows DataSet by adding a count of the set's entries.
 */
package chart.dataset;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSet<T extends Entry> extends DataSet<T> {

    int getEntryCount();
}
