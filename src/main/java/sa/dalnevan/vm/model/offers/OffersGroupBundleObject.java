/*
 * Pairs a group name with the offers in that group. Instances are built either through the Builder
 * or through the no-argument constructor plus setters, and they pass between Android components as
 * a Parcelable. The Parcel holds the name first, then the list, and each item is written and
 * rebuilt through OfferItem's own Parcel code.
 */
package sa.dalnevan.vm.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OffersGroupBundleObject implements Parcelable {
    public static final Parcelable.Creator<OffersGroupBundleObject> CREATOR = new Parcelable.Creator<OffersGroupBundleObject>() {
        @Override
        public OffersGroupBundleObject createFromParcel(Parcel source) {
            return new OffersGroupBundleObject(source);
        }

        @Override
        public OffersGroupBundleObject[] newArray(int size) {
            return new OffersGroupBundleObject[size];
        }
    };
    private String groupName;
    private List<OfferItem> itemList;

    /**
     * Keeps the builder's list reference, not a copy.
     */
    private OffersGroupBundleObject(OffersGroupBundleObject.Builder builder) {
        this.groupName = builder.groupName;
        this.itemList = builder.itemList;
    }

    public OffersGroupBundleObject() {
    }

    /**
     * Reads the name, then the list, matching writeToParcel. createTypedArrayList rebuilds each
     * item through OfferItem.CREATOR.
     */
    protected OffersGroupBundleObject(Parcel in) {
        this.groupName = in.readString();
        this.itemList = in.createTypedArrayList(OfferItem.CREATOR);
    }

    public static OffersGroupBundleObject.Builder newBuilder() {
        return new OffersGroupBundleObject.Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<OfferItem> getItemList() {
        return itemList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItemList(List<OfferItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeTypedList(this.itemList);
    }

    public static final class Builder {

        /**
         * Both default to null, so build() with no calls gives a null name and a null list.
         */
        private String groupName = null;
        private List<OfferItem> itemList = null;

        private Builder() {
        }

        public OffersGroupBundleObject build() {
            return new OffersGroupBundleObject(this);
        }

        /**
         * The argument is stored as the group name.
         */
        public OffersGroupBundleObject.Builder withGroupName(String title) {
            this.groupName = title;
            return this;
        }

        public OffersGroupBundleObject.Builder withOffersList(List<OfferItem> itemList) {
            this.itemList = itemList;
            return this;
        }
    }
}
