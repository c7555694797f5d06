package app.navigation;

/**
 * Steps of the civil-ID check (ID scan, then PACI verification) that the screen driving it is told
 * about. The verification screen reports its own result to its host, so a navigator that has
 * nothing more to do on the secondary action keeps the empty default.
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
     * The PACI verification passed, or the customer finished it: the ID step ends as when the
     * scanner is left (the sign-up goes on with the ID submitted; an ID update closes).
     */
    default void onPaciCompleted() {
        onScanCancel();
    }

    /**
     * The verification screen's secondary button.
     */
    default void onPaciSecondaryAction() {
    }
}
