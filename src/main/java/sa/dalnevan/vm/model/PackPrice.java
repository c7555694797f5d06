/*
 * Pairs a list of plan ids with a Price, parcelled in that order. Equality depends only on the
 * plan ids, which are compared through PlanDescriptionHelper.haveSameIds; the price plays no part.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.PlanDescriptionHelper;

public class PackPrice extends ObjectDataModel {
    @SerializedName("Plans")
    protected List<Integer> planIdentification;

    @SerializedName("Price")
    protected Price price;

    public List<Integer> getPlanIdentification() {
        return planIdentification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.planIdentification);
        dest.writeParcelable(this.price, flags);
    }

    protected PackPrice(Parcel in) {
        // The list is created empty before readList fills it, because readList adds into an
        // existing list.
        this.planIdentification = new ArrayList();
        in.readList(this.planIdentification, Integer.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Creator<PackPrice> CREATOR = new Creator<PackPrice>() {
        @Override
        public PackPrice createFromParcel(Parcel source) {
            return new PackPrice(source);
        }

        @Override
        public PackPrice[] newArray(int size) {
            return new PackPrice[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a PackPrice, null included, gives false. Otherwise the decision
        // rests on haveSameIds applied to the two id lists.
        return (obj instanceof PackPrice)
                ? new PlanDescriptionHelper().haveSameIds(planIdentification, ((PackPrice) obj).getPlanIdentification())
                : false;
        
    }
}
