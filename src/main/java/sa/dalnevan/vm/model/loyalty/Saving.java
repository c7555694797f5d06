/*
 * Holds one category saving entry, a title, an image string and a numeric saving, filled by Gson
 * and parcelled for Android components. The Parcel constructor reads the two strings, then a
 * presence byte and an optional double, in the same order writeToParcel writes them.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Saving implements Parcelable{

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;
    /**
     * Boxed Double so a missing key stays null; Gson converts a JSON number into it.
     */
    @SerializedName("saving")
    @Expose
    private Double saving;

    public static final Parcelable.Creator<Saving> CREATOR = new Parcelable.Creator<Saving>() {
        @Override
        public Saving createFromParcel(Parcel source) {
            return new Saving(source);
        }

        @Override
        public Saving[] newArray(int size) {
            return new Saving[size];
        }
    };

    protected Saving(Parcel source) {
        categoryTitle = source.readString();
        categoryImage = source.readString();
        // Byte 0 means saving was null; otherwise the double follows, so 12.5 is stored as byte 1
        // then 12.5.
        if(source.readByte() == 0){
            saving = null;
        }else {
            saving = source.readDouble();
        }
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public Double getSaving() {
        return saving;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setSaving(Double saving) {
        this.saving = saving;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryTitle);
        dest.writeString(categoryImage);
        // writeDouble needs a primitive and unboxing null would throw, so null is recorded with
        // the zero byte alone.
        if(saving == null){
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeDouble(saving);
        }
    }
}
