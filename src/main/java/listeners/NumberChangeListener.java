package listeners;

/**
 * Hears a quick top-up row's number change: the number as typed and the row's position.
 */
public interface NumberChangeListener {
    void onNumberChange(String number, int position);
}
