package app.util.queue;

/**
 * Extends Queue2 with fusion mode support.
 *
 * @param <T> the element type
 */
public interface FusionQueue<T> extends Queue2<T> {
    /**
     * Try setting the wanted fusion mode and return the actual
     * fusion mode the implementation supports.
     *
     * @param mode the requested mode
     * @return the established fusion mode
     */
    int requestFusion(int mode);
}
