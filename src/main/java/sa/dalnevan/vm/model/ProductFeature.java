/*
 * Pairs an ID, a feature code enum and two names, read by Gson and parceled field by field.
 * Product.isProductFeatureAllowed calls equal on each entry to test a code.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


/**
 * One entry of a product's AllowedFeatures, with its code parsed into sa.dalnevan.vm.type.ProductFeature.
 */
public class ProductFeature extends ObjectDataModel{
    @SerializedName("ID")
    private int id;
    @SerializedName("Code")
    private sa.dalnevan.vm.type.ProductFeature code;
    @SerializedName("Name")
    private String name;
    @SerializedName("FullName")
    private String fullName;

    public ProductFeature() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Named equal, so it does not override Object.equals. It returns false when either this
     * entry's code or the flag is null, and otherwise compares the two enum values.
     */
    public boolean equal(sa.dalnevan.vm.type.ProductFeature featureFlag){
        if (getCode() == null || featureFlag == null) return false;
        return getCode().equals(featureFlag);
    }

    public sa.dalnevan.vm.type.ProductFeature getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The code is written as its ordinal, with -1 for null. The order of the sa.dalnevan.vm.type.ProductFeature
        // constants is part of the parcel format.
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
        dest.writeString(this.name);
        dest.writeString(this.fullName);
    }

    protected ProductFeature(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: id, code ordinal, name, full
        // name.
        this.id = in.readInt();
        int tmpCode = in.readInt();
        // -1 gives null. Any other value indexes values(), so it relies on the constant order
        // being the same on both sides.
        this.code = tmpCode == -1 ? null : sa.dalnevan.vm.type.ProductFeature.values()[tmpCode];
        this.name = in.readString();
        this.fullName = in.readString();
    }

    /**
     * Android uses this to rebuild entries, including those that Product reads back with readList.
     */
    public static final Parcelable.Creator<ProductFeature> CREATOR = new Parcelable.Creator<ProductFeature>() {
        @Override
        public ProductFeature createFromParcel(Parcel source) {
            return new ProductFeature(source);
        }

        @Override
        public ProductFeature[] newArray(int size) {
            return new ProductFeature[size];
        }
    };
}
