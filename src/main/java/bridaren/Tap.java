package bridaren;

/** One tap: the touch-down and touch-up events it was made of. */
public class Tap {
    private final TapEventData downEvent;
    private final TapEventData upEvent;

    public Tap(TapEventData downEvent, TapEventData upEvent) {
        this.downEvent = downEvent;
        this.upEvent = upEvent;
    }

    public TapEventData getDownEvent() {
        return downEvent;
    }

    public TapEventData getUpEvent() {
        return upEvent;
    }

    /** The event the tap starts with (its touch-down). */
    public TapEventData getStartEvent() {
        return downEvent;
    }

    /** The event the tap ends with (its touch-up). */
    public TapEventData getEndEvent() {
        return upEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tap tap = (Tap) o;
        return downEvent.equals(tap.downEvent) && upEvent.equals(tap.upEvent);
    }

    @Override
    public int hashCode() {
        return 31 * downEvent.hashCode() + upEvent.hashCode();
    }

    @Override
    public String toString() {
        return "Tap{downEvent=" + downEvent + ", upEvent=" + upEvent + '}';
    }
}
