/*
 * Holds a subscriber's activated numbers split into one primary number, SIM numbers, device
 * numbers and a combined list. The fields are filled once through the nested Builder and then only
 * read through getters. The Builder's family list lands in the SIM field and its IoT list in the
 * device field. For passing between Android components, the Parcel carries only the SIM and device
 * lists, written and read back in that order.
 */
package sa.dalnevan.vm.model.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.number.NumberDetails;

public class GroupedActivatedNumbers extends ObjectDataModel {

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<GroupedActivatedNumbers> CREATOR = new Parcelable.Creator<GroupedActivatedNumbers>() {
        @Override
        public GroupedActivatedNumbers createFromParcel(Parcel source) {
            return new GroupedActivatedNumbers(source);
        }

        @Override
        public GroupedActivatedNumbers[] newArray(int size) {
            return new GroupedActivatedNumbers[size];
        }
    };
    private NumberDetails primaryNumber;
    private List<NumberDetails> simNumbers;
    private List<NumberDetails> deviceNumbers;
    private List<NumberDetails> allActivatedNumbers;

    /**
     * Stores the builder's list references as they are, so later changes to a list passed in show
     * up in this object too.
     */
    private GroupedActivatedNumbers(Builder builder){
        this.primaryNumber = builder.primaryNumber;
        this.simNumbers = builder.familyNumbers;
        this.deviceNumbers = builder.iotNumbers;
        this.allActivatedNumbers = builder.allNumbers;
    }

    public GroupedActivatedNumbers() {

    }

    /**
     * Must read in the order writeToParcel writes: the SIM list first, then the device list. The
     * primary number and the combined list are not in the Parcel and stay null here.
     */
    protected GroupedActivatedNumbers(Parcel in) {
        this.simNumbers = in.createTypedArrayList(NumberDetails.CREATOR);
        this.deviceNumbers = in.createTypedArrayList(NumberDetails.CREATOR);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<NumberDetails> getAllActivatedNumbers() {
        return allActivatedNumbers;
    }

    public List<NumberDetails> getDeviceNumbers() {
        return deviceNumbers;
    }

    public NumberDetails getPrimaryNumber() {
        return primaryNumber;
    }

    public List<NumberDetails> getSimNumbers() {
        return simNumbers;
    }

    /**
     * A field added here must also be read in the Parcel constructor at the same position, or
     * every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.simNumbers);
        dest.writeTypedList(this.deviceNumbers);
    }

    public static final class Builder {

        private NumberDetails primaryNumber;
        private List<NumberDetails> familyNumbers;
        private List<NumberDetails> iotNumbers;
        private List<NumberDetails> allNumbers;

        private Builder() {
        }

        /**
         * Fields never given stay null. For example, a builder called only with withAllNumbers
         * yields a null primary number and null SIM and device lists.
         */
        public GroupedActivatedNumbers build() {
            return new GroupedActivatedNumbers(this);
        }

        public Builder withAllNumbers(List<NumberDetails> allNumbers) {
            this.allNumbers = allNumbers;
            return this;
        }

        public Builder withFamilyNumbers(List<NumberDetails> familyNumbers) {
            this.familyNumbers = familyNumbers;
            return this;
        }

        public Builder withIotNumbers(List<NumberDetails> iotNumbers) {
            this.iotNumbers = iotNumbers;
            return this;
        }

        public Builder withPrimaryNumber(NumberDetails primaryNumber) {
            this.primaryNumber = primaryNumber;
            return this;
        }
    }
}
