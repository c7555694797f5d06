/*
 * The class has no fields, so writeToParcel writes nothing and the Parcel constructor reads
 * nothing. CREATOR just returns a new empty instance.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category filter of the offers list. The app reads none of its fields.
 */
public class CategoryFilterDatum implements Parcelable {

    public CategoryFilterDatum() {
    }

    protected CategoryFilterDatum(Parcel in) {
    }

    public static final Creator<CategoryFilterDatum> CREATOR = new Creator<CategoryFilterDatum>() {
        @Override
        public CategoryFilterDatum createFromParcel(Parcel in) {
            return new CategoryFilterDatum(in);
        }

        @Override
        public CategoryFilterDatum[] newArray(int size) {
            return new CategoryFilterDatum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
