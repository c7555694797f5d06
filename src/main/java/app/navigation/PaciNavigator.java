package app.navigation;

/**
 * Steps of the civil-ID check (ID scan, then PACI verification) that the screen driving it is told
 * about. The verification screen reports its own result to its host, so a navigator that has
 * nothing more to do on completion or on the secondary action keeps the empty defaults.
 */
public interface PaciNavigator {

    /**
     * The customer left the scanner.
     */
    void onScanCancel();

    /**
     * The scanned ID has no PACI record.
     */
    void onPaciNotFound();

    /**
     * The PACI verification passed, or the customer finished it.
     */
    default void onPaciCompleted() {
    }

    /**
     * The verification screen's secondary button.
     */
    default void onPaciSecondaryAction() {
    }
}
