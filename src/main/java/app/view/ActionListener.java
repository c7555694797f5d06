/*
 * Callback pair for a confirm action and a cancel action.
 */
package app.view;

public interface ActionListener {
    void onConfirm();

    void onCancel();
}
