package listeners;

/**
 * Hears a quick top-up row's amount change: the amount text (digits and dot only) and the row's position.
 */
public interface AmountChangeListener {
    void onAmountChange(String amount, int position);
}
