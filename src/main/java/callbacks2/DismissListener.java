package callbacks2;

/**
 * Told that a sheet or dialog was closed without a choice.
 */
public interface DismissListener {
    void onDismiss();
}
