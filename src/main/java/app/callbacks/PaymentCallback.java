package app.callbacks;

/**
 * Hooks a payment flow calls on its host. showMessage takes a result code plus an int message id.
 */
public interface PaymentCallback {
    void showError();

    void showMessage(String resultCode, int resultMessageId);

    void hideLoading();

    void dismiss2();
}
