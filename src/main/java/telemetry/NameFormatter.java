package telemetry;

/** Shortens a fully qualified class name into the name shown for an action. */
public interface NameFormatter {
    String simplify(String fqn);
}
