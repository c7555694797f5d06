/*
 * Holds an optional start and end instant for a period, created through the nested Builder and
 * passed between Android components as a Parcelable. A missing end reads back as the current time,
 * so an open period always appears to end now. Parceling writes start and then end as epoch
 * milliseconds, with -1 for a null field, and the Parcel constructor reads them back in that same
 * order.
 */
package sa.dalnevan.vm.ui.usagehistorysummary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class PeriodObject implements Parcelable {

    private DateTime start;

    private DateTime end;

    public static Builder builder() {
        return new Builder();
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        // A null end is not replaced in the field; each call builds a fresh DateTime, so two calls
        // on an open period can return different instants.
        if (end == null) {
            return new DateTime();
        }
        return end;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    /**
     * Copies the builder's fields as they are, so either bound may stay null.
     */
    private PeriodObject(Builder builder) {
        start = builder.start;
        end = builder.end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The start-then-end write order must match the reads in the Parcel constructor, or the
        // two bounds swap.
        out.writeLong(start != null ? start.getMillis() : -1);
        out.writeLong(end != null ? end.getMillis() : -1);
    }

    public static final Parcelable.Creator<PeriodObject> CREATOR
            = new Parcelable.Creator<PeriodObject>() {
        public PeriodObject createFromParcel(Parcel in) {
            return new PeriodObject(in);
        }

        public PeriodObject[] newArray(int size) {
            return new PeriodObject[size];
        }
    };

    protected PeriodObject(Parcel in) {
        long startMillis = in.readLong();
        // A -1 read back restores null, so an open end again resolves to the current time through
        // getEnd.
        start = startMillis == -1 ? null : new DateTime(startMillis);
        long endMillis = in.readLong();
        end = endMillis == -1 ? null : new DateTime(endMillis);
    }

    public static final class Builder {
        private DateTime start;
        private DateTime end;

        private Builder() {
        }

        public PeriodObject build() {
            return new PeriodObject(this);
        }

        public Builder setStart(DateTime val) {
            start = val;
            return this;
        }

        public Builder setEnd(DateTime val) {
            end = val;
            return this;
        }
    }
}
