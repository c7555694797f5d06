/*
 * Callback receiving a chosen text value as a string.
 */
package offers.listeners;

public interface TextValueListener {
    void onTextSelected(String str);
}
