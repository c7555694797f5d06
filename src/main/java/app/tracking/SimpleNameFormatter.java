package app.tracking;

import telemetry.NameFormatter;

/**
 * Returns the part of a dotted name after its last dot, or the name itself
 * when it has no dot.
 */
public class SimpleNameFormatter implements NameFormatter {

    @Override
    public String simplify(String fqn) {
        int idx = fqn.lastIndexOf(".");
        // For example, "a.b.Tracker" yields "Tracker". A null name throws NullPointerException.
        return idx >= 0 ? fqn.substring(idx + 1) : fqn;
    }
}
