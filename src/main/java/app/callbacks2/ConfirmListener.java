package app.callbacks2;

/**
 * Told when the user has confirmed a content-service change in a selection sheet or list, so the
 * host can reload the plan it shows.
 */
public interface ConfirmListener {

    void onConfirm3();
}
