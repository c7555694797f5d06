package listeners;

/**
 * Hears the delete button of a quick top-up row: the position of the row to remove.
 */
public interface NumberDeleteListener {
    void onRemove(int position);
}
