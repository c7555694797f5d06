package cards;

/**
 * Listener of the welcome plan summary dialog (WelcomePlanDialog): its confirm button and its
 * cancel button (or back key).
 */
public interface CardClickListener {

    void onDialogConfirm();

    void onDialogDismiss();
}
