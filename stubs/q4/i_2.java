// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls and overrides them.
// i_2: IDataSet, a list of entries.
package q4;

import com.github.mikephil.charting.data.Entry;

public interface i_2<T extends Entry> {
    /** getEntryCount */
    int A0();

    /** getEntryForIndex */
    T s(int index);

    String getLabel();

    /** getColor(index) */
    int getColor(int index);
}
