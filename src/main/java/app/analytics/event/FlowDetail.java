package app.analytics.event;

/**
 * A detail of the current screen appended to the analytics event names; UNDEFINED adds nothing.
 */
public enum FlowDetail {
    UNDEFINED(0);

    private final int id;

    FlowDetail(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }
}
