package callbacks2;

/**
 * Presents the normal listener for canceling an action, basically, fire this when the user doesn't want to proceed with something.
 * Ex, onConfirm will get called when the user has accepted the terms, onCancel will get called on declining.
 */
public interface CancelListener {

    /**
     * Fired when the user declines; the counterpart of ConfirmListener.onConfirm.
     */
    void onCancel();

}
