// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// d_2: BarLineScatterCandleBubbleDataSet.
package m4;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public class d_2<T extends Entry> extends h<T> {
    public d_2(List<T> entries, String label) {
        super(entries, label);
    }
}
