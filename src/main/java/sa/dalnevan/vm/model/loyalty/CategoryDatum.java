/*
 * Gson fills five fields from the matching keys, and the setters let the app build its own entries
 * by hand. To go through a Parcel, each Integer id is written by writeNullableInt as a presence
 * byte, followed by the int only when it is set, and then the three strings follow. The Parcel
 * constructor reads in exactly that order, so the writer and the reader must be changed together.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer category of the loyalty programme. The app adds its own entries for "all", "popular"
 * (id -1) and "near" (id -2), told apart by imageName.
 */
public class CategoryDatum implements Parcelable {

    /**
     * The field is an Integer, so a missing key leaves it null rather than 0, and the Parcel code
     * has to keep that null.
     */
    @SerializedName("categoryID")
    @Expose
    private Integer categoryID;
    @SerializedName("offerCategoryID")
    @Expose
    private Integer offerCategoryID;
    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;
    @SerializedName("imageName")
    @Expose
    private String imageName;

    public static final Creator<CategoryDatum> CREATOR = new Creator<CategoryDatum>() {
        @Override
        public CategoryDatum createFromParcel(Parcel source) {
            return new CategoryDatum(source);
        }

        @Override
        public CategoryDatum[] newArray(int size) {
            return new CategoryDatum[size];
        }
    };

    public CategoryDatum() {
    }

    public Integer getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(Integer categoryID) {
        this.categoryID = categoryID;
    }

    public Integer getOfferCategoryID() {
        return offerCategoryID;
    }

    public void setOfferCategoryID(Integer offerCategoryID) {
        this.offerCategoryID = offerCategoryID;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * The two ids carry a presence byte each (0 means null); the strings follow.
     */
    protected CategoryDatum(Parcel in) {
        // A flag byte of 0 means no int follows, so readInt must be skipped. Otherwise the next
        // field would read the int in its place and every read after it would shift.
        categoryID = in.readByte() == 0 ? null : in.readInt();
        offerCategoryID = in.readByte() == 0 ? null : in.readInt();
        categoryTitle = in.readString();
        categoryImage = in.readString();
        imageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With categoryID -2 and offerCategoryID null, this writes byte 1, then int -2, then byte
        // 0 with no int, and then the three strings.
        writeNullableInt(dest, categoryID);
        writeNullableInt(dest, offerCategoryID);
        dest.writeString(categoryTitle);
        dest.writeString(categoryImage);
        dest.writeString(imageName);
    }

    /**
     * A null id costs one byte, and a set id costs one byte plus four for the int. The Parcel
     * constructor relies on the byte to know whether to read the int.
     */
    private static void writeNullableInt(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }
}
