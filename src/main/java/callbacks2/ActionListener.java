/*
 * Callback pair for a user either taking an action or dismissing it.
 */
package callbacks2;

public interface ActionListener {

    void onAction();
    void onDismiss();
}
