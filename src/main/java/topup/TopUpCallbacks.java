package topup;

/**
 * Hears a voucher code field: the code is complete, the code turned valid or invalid, the scan
 * icon was tapped.
 */
public interface TopUpCallbacks {

    void onVoucherCodeComplete();

    void onVoucherCodeValidityChanged(boolean valid);

    void onScanClicked();
}
