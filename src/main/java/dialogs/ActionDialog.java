package dialogs;

/**
 * A dialog whose single button runs an action.
 */
public final class ActionDialog {

    /**
     * The action run when the dialog's button is pressed.
     */
    public interface Callback {
        void onAction();
    }

    private ActionDialog() {
    }
}
