/*
 * A callback pair: onConfirm receives the two values a form submits, and onDone signals that a
 * result screen is finished.
 */
package dialogs2;

public interface OnConfirmListener {
    void onConfirm(String firstValue, String secondValue);

    void onDone();
}
