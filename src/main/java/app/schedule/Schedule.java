/*
 * Mutable holder for a list of Trip segments, a list of timestamps, a from/to range and a finished
 * flag. The Builder can set only segments, so a built Schedule keeps timestamps, from and to null
 * until the public setters fill them. The finished flag starts false.
 */
package app.schedule;

import java.util.List;

import org.joda.time.DateTime;

public class Schedule {
    private List<Trip> segments;
    private List<DateTime> timestamps;
    private DateTime from, to;
    private boolean finished = false;

    public static Builder builder() {
        return new Builder();
    }

    public List<Trip> getSegments() {
        return segments;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setTimestamps(List<DateTime> timestamps) {
        this.timestamps = timestamps;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSegments(List<Trip> segments) {
        this.segments = segments;
    }

    /**
     * Copies every builder field, but segments is the only one a caller can have set.
     */
    private Schedule(Builder builder) {
        setSegments(builder.segments);
        setTimestamps(builder.timestamps);
        setFrom(builder.from);
        setTo(builder.to);
    }

    public static final class Builder {
        private List<Trip> segments;
        private List<DateTime> timestamps;
        private DateTime from, to;

        private Builder() {
        }

        public Builder setSegments(List<Trip> segments) {
            this.segments = segments;
            return this;
        }

        public Schedule build() {
            return new Schedule(this);
        }
    }
}
