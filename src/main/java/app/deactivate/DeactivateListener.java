/*
 * Callback the deactivate screen's host implements to receive the chosen reason id.
 */
package app.deactivate;

public interface DeactivateListener {

    void onReasonSelected(String id);
}
