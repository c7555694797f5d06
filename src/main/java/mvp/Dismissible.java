package mvp;

/**
 * Lets an implementer report whether it may currently be dismissed.
 */
public interface Dismissible {
    boolean isDismissible();
}
