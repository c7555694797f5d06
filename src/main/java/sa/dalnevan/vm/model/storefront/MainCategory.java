/*
 * Describes a top-level storefront category: display name, name key and colour, icon, deep link,
 * order, id, a change-plan display flag and the SubCategory entries under it. Gson fills the
 * fields from the SerializedName keys. Parcelling carries name, order, Id, deepLink, icon,
 * nameColor and NameKey in that sequence, and the constructor reads them back identically.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainCategory implements Parcelable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Order")
    private int order;
    @SerializedName("Id")
    private int Id;
    @SerializedName("SubCategoryList")
    private ArrayList<SubCategory> subCategoryList;
    @SerializedName("DeepLink")
    private String deepLink;
    /**
     * Protected rather than private, so classes in this package and subclasses can read the flag
     * without going through the getter.
     */
    @SerializedName("DisplayInChangePlan")
    protected boolean displayInChangePlan;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("NameColor")
    private String nameColor;
    @SerializedName("NameKey")
    private String NameKey;

    /**
     * Each read matches a write in writeToParcel by position. Reading a string where an int was
     * written would shift every field that follows.
     */
    protected MainCategory(Parcel in) {
        name = in.readString();
        order = in.readInt();
        Id = in.readInt();
        deepLink = in.readString();
        icon = in.readString();
        nameColor = in.readString();
        NameKey = in.readString();
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getNameKey() {
        return NameKey;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes to it show up in this category.
     */
    public ArrayList<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public boolean isDisplayInChangePlan() {
        return displayInChangePlan;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeInt(Id);
        dest.writeString(deepLink);
        dest.writeString(icon);
        dest.writeString(nameColor);
        dest.writeString(NameKey);
    }

    public static final Creator<MainCategory> CREATOR = new Creator<MainCategory>() {
        @Override
        public MainCategory createFromParcel(Parcel in) {
            return new MainCategory(in);
        }

        @Override
        public MainCategory[] newArray(int size) {
            return new MainCategory[size];
        }
    };
}
