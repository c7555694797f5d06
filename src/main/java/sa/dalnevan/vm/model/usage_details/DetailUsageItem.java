/*
 * Models one usage record (a call, SMS or data session) read by Gson from capitalised JSON keys.
 * After loading, the caller can attach a PhoneContact through setPhoneContact. For Parcel
 * transport, each enum is written as its ordinal with -1 for null, the timestamp as epoch
 * milliseconds with -1 for null, and the nullable cost through writeValue. readFromParcel and the
 * Parcel constructor repeat the same read sequence. Both must stay in step with writeToParcel,
 * field for field. Two getters supply defaults for a missing source or direction.
 */
package sa.dalnevan.vm.model.usage_details;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.type.CallDirection;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;

public class DetailUsageItem extends ObjectDataModel {

    @SerializedName("Id")
    protected int id;

    @SerializedName("Name")
    protected String name;

    @SerializedName("Type")
    protected PlanType type;

    @SerializedName("Unit")
    protected UsageUnit unit;

    @SerializedName("Value")
    protected float value;

    @SerializedName("Duration")
    protected float duration;

    @SerializedName("Source")
    protected BundleType source;

    @SerializedName("Timestamp")
    protected Date timestamp;

    @SerializedName("TrafficRecordType")
    protected CallDirection trafficRecordType;

    @SerializedName("Destination")
    protected String destination;

    /**
     * Cost is a boxed Double so that a missing cost stays null instead of becoming 0.0. writeValue
     * and readValue keep that null across a Parcel.
     */
    @SerializedName("Cost")
    protected Double cost;

    @SerializedName("SourceChannel")
    protected SourceChannel sourceChannel;

    private PhoneContact phoneContact;

    public DetailUsageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getCost() {
        return cost;
    }

    /**
     * Joda treats a null instant as the current time, so a missing timestamp yields "now" in the
     * default zone, not an exception.
     */
    public DateTime getDateTime() {
        return new DateTime(timestamp);
    }

    public String getDestination() {
        return destination;
    }

    public float getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public PhoneContact getPhoneContact() {
        return phoneContact;
    }

    public BundleType getSource() {
        // A missing source is reported as BundleType.Other, so callers never get null here.
        return source == null ? BundleType.Other : source;
    }

    public SourceChannel getSourceChannel() {
        return sourceChannel;
    }

    /**
     * Same instant as getDateTime, but with the zone forced to UTC. Field accessors such as the
     * hour then read UTC values, not local ones.
     */
    public DateTime getTimestamp() {
        return new DateTime(timestamp).withZone(DateTimeZone.UTC);
    }

    public CallDirection getTrafficRecordType() {
        // An absent direction is treated as an outbound record.
        return trafficRecordType == null ? CallDirection.OutBound : trafficRecordType;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    /**
     * Refills an existing instance in exactly the order the Parcel constructor uses. Any field
     * added to writeToParcel must be added at the same position here and in the constructor.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        int tmpType = in.readInt();
        // The ordinal is looked up in the current PlanType order. If the enum constants were
        // reordered between the write and the read, a value would map to a different constant.
        this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        this.value = in.readFloat();
        this.duration = in.readFloat();
        int tmpSource = in.readInt();
        this.source = tmpSource == -1 ? null : BundleType.values()[tmpSource];
        long tmpTimestamp = in.readLong();
        // The -1 sentinel mirrors the write side, where a null Date is written as -1.
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        int tmpTrafficRecordType = in.readInt();
        this.trafficRecordType = tmpTrafficRecordType == -1 ? null : CallDirection.values()[tmpTrafficRecordType];
        this.destination = in.readString();
        this.cost = (Double) in.readValue(Double.class.getClassLoader());
        int tmpSourceChannel = in.readInt();
        this.sourceChannel = tmpSourceChannel == -1 ? null : SourceChannel.values()[tmpSourceChannel];
        this.phoneContact = in.readParcelable(PhoneContact.class.getClassLoader());
    }

    public void setPhoneContact(PhoneContact phoneContact) {
        this.phoneContact = phoneContact;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, name, type, unit, value, duration, source, timestamp, direction,
        // destination, cost, channel, contact. Both readers depend on this exact sequence.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.unit == null ? -1 : this.unit.ordinal());
        dest.writeFloat(this.value);
        dest.writeFloat(this.duration);
        dest.writeInt(this.source == null ? -1 : this.source.ordinal());
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeInt(this.trafficRecordType == null ? -1 : this.trafficRecordType.ordinal());
        dest.writeString(this.destination);
        dest.writeValue(this.cost);
        dest.writeInt(this.sourceChannel == null ? -1 : this.sourceChannel.ordinal());
        dest.writeParcelable(this.phoneContact, flags);
    }

    /**
     * Used by CREATOR. It performs the same reads as readFromParcel, in the same order.
     */
    protected DetailUsageItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        this.value = in.readFloat();
        this.duration = in.readFloat();
        int tmpSource = in.readInt();
        this.source = tmpSource == -1 ? null : BundleType.values()[tmpSource];
        long tmpTimestamp = in.readLong();
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        int tmpTrafficRecordType = in.readInt();
        this.trafficRecordType = tmpTrafficRecordType == -1 ? null : CallDirection.values()[tmpTrafficRecordType];
        this.destination = in.readString();
        this.cost = (Double) in.readValue(Double.class.getClassLoader());
        int tmpSourceChannel = in.readInt();
        this.sourceChannel = tmpSourceChannel == -1 ? null : SourceChannel.values()[tmpSourceChannel];
        this.phoneContact = in.readParcelable(PhoneContact.class.getClassLoader());
    }

    public static final Parcelable.Creator<DetailUsageItem> CREATOR = new Parcelable.Creator<DetailUsageItem>() {
        @Override
        public DetailUsageItem createFromParcel(Parcel source) {
            return new DetailUsageItem(source);
        }

        @Override
        public DetailUsageItem[] newArray(int size) {
            return new DetailUsageItem[size];
        }
    };
}
