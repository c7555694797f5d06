package xe;

/**
 * A failed sync handed to a {@link app.sync.SyncListener}; the listener calls it once it has dealt
 * with the failure.
 */
@FunctionalInterface
public interface SyncError {
    void resolve();
}
