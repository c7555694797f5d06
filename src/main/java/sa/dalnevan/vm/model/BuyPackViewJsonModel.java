/*
 * Gson model for a buy-pack view entry: a category name and the names of its sub-categories.
 * Unlike the other models here, it parcels the parent's state first by calling super, then its own
 * two fields. The Parcel constructor reads them back in the same order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyPackViewJsonModel extends ObjectDataModel {

    @SerializedName("category_name")
    protected String categoryName;
    @SerializedName("sub_category")
    protected String[] subCategoryNames;

    public String getCategoryName() {
        return categoryName;
    }

    public String[] getSubCategoryNames() {
        return subCategoryNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first, because the constructor below calls super(in) before
        // reading categoryName.
        super.writeToParcel(dest, flags);
        dest.writeString(this.categoryName);
        dest.writeStringArray(this.subCategoryNames);
    }

    protected BuyPackViewJsonModel(Parcel in) {
        super(in);
        this.categoryName = in.readString();
        // A null array written by writeStringArray comes back as null here.
        this.subCategoryNames = in.createStringArray();
    }

    public static final Parcelable.Creator<BuyPackViewJsonModel> CREATOR = new Parcelable.Creator<BuyPackViewJsonModel>() {
        @Override
        public BuyPackViewJsonModel createFromParcel(Parcel source) {
            return new BuyPackViewJsonModel(source);
        }

        @Override
        public BuyPackViewJsonModel[] newArray(int size) {
            return new BuyPackViewJsonModel[size];
        }
    };
}
