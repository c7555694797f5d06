package callbacks2;

/**
 * Presents the normal listener for confirming an action, basically, fire this when the user has actually confirmed.
 * Ex, onConfirm will get called when the user has accepted the terms, onCancel will get called on declining.
 */
public interface ConfirmListener {

    /**
     * Fire only once the user has actually confirmed; declining goes to CancelListener.
     */
    void onConfirm();

}
