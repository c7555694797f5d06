/*
 * Keeps an empty label array and a zero count; all formatting comes from ValueFormatter.
 */
package pelterio;

public class LabelHolder extends ValueFormatter {
    private String[] labels = new String[0];
    private int count = 0;

    public LabelHolder() {
    }
}
