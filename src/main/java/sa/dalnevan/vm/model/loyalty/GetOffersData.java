/*
 * Carries an offers listing response: the offer entries, the category, category-filter and sort
 * option lists, a count, a message, a category label and the force-update pair of strings. Gson
 * fills it from JSON by the annotated keys, and the Parcelable code copies it between Android
 * components. The Parcel constructor must read in the same order writeToParcel writes: count as a
 * presence byte plus int, msg, data, categoryLabel, the three option lists, then forceUpdate and
 * forceUpdatemsg.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOffersData implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    @SerializedName("categoryFilterData")
    @Expose
    private List<CategoryFilterDatum> categoryFilterData = null;
    @SerializedName("categoryData")
    @Expose
    private List<CategoryDatum> categoryData = null;
    @SerializedName("sortData")
    @Expose
    private List<SortDatum> sortData = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("categoryLabel")
    @Expose
    private String categoryLabel;

    /**
     * Kept as the raw string from JSON; nothing in this class interprets it.
     */
    @SerializedName("forceUpdate")
    @Expose
    private String forceUpdate;
    @SerializedName("forceUpdatemsg")
    @Expose
    private String forceUpdatemsg;

    /**
     * Rebuilds instances through the protected Parcel constructor; Android looks this field up by
     * name.
     */
    public static final Creator<GetOffersData> CREATOR = new Creator<GetOffersData>() {
        @Override
        public GetOffersData createFromParcel(Parcel source) {
            return new GetOffersData(source);
        }

        @Override
        public GetOffersData[] newArray(int size) {
            return new GetOffersData[size];
        }
    };


    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<CategoryDatum> getCategoryData() {
        return categoryData;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setCategoryData(List<CategoryDatum> categoryData) {
        this.categoryData = categoryData;
    }

    public List<CategoryFilterDatum> getCategoryFilterData() {
        return categoryFilterData;
    }

    public void setCategoryFilterData(List<CategoryFilterDatum> categoryFilterData) {
        this.categoryFilterData = categoryFilterData;
    }

    public List<SortDatum> getSortData() {
        return sortData;
    }

    public void setSortData(List<SortDatum> sortData) {
        this.sortData = sortData;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getForceUpdatemsg() {
        return forceUpdatemsg;
    }

    public void setForceUpdatemsg(String forceUpdatemsg) {
        this.forceUpdatemsg = forceUpdatemsg;
    }

    /**
     * The parcel order differs from the declaration order (categoryLabel comes right after data),
     * which works only while writeToParcel uses the same sequence.
     */
    protected GetOffersData(Parcel in) {
        // A presence byte of 0 means count was null and no int was written.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
        data = in.createTypedArrayList(Datum.CREATOR);
        categoryLabel = in.readString();
        categoryFilterData = in.createTypedArrayList(CategoryFilterDatum.CREATOR);
        categoryData = in.createTypedArrayList(CategoryDatum.CREATOR);
        sortData = in.createTypedArrayList(SortDatum.CREATOR);

        forceUpdate = in.readString();
        forceUpdatemsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null count writes just byte 0; a count of 3 writes byte 1 and then int 3.
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
        dest.writeTypedList(data);
        dest.writeString(categoryLabel);
        dest.writeTypedList(categoryFilterData);
        dest.writeTypedList(categoryData);
        dest.writeTypedList(sortData);

        dest.writeString(forceUpdate);
        dest.writeString(forceUpdatemsg);
    }
}
