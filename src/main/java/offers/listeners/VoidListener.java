/*
 * Callback for a single action that carries no data.
 */
package offers.listeners;

public interface VoidListener {
    void onAction();
}
