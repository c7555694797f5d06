package app.account.listeners;

/**
 * Listener of TerminatedAccountDialog: confirm (add a SIM, so the login goes on to the SIM setup)
 * or dismiss (log in and go to the dashboard).
 */
public interface ViewCallback {

    void onConfirm();

    void onDismiss();
}
