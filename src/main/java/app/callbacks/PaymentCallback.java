package app.callbacks;

/**
 * Hooks a payment flow calls on its host. showMessage takes a result code plus an int message id.
 */
public interface PaymentCallback {
    void showError();

    void showMessage(String resultCode, int resultMessageId);

    void hideLoading();

    void dismiss2();

    /**
     * The card form's "pay later" was tapped (the form closes after). Hosts with nothing to do
     * keep this default.
     */
    default void onPayLater() {
    }
}
