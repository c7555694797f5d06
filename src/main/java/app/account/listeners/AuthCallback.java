package app.account.listeners;

/**
 * Listener of RecoverAccountDialog: recover the account by its email, by its number, or cancel
 * (use another email). Both recovery paths get the email the dialog was opened with.
 */
public interface AuthCallback {

    void onEmailSelected(String email);

    void onNumberSelected(String email);

    void onCancelled();
}
