/*
 * Wraps the single plan that Gson reads from the "Plan" key, as a PlansBundle. Parcelling writes
 * the superclass state first and then the plan, and the Parcel constructor reads them back in the
 * same order.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PlansBundle;

public class UpsellingPlan extends ObjectDataModel
{
    /**
     * Stays null when the JSON has no "Plan" key.
     */
    @SerializedName("Plan")
    private PlansBundle plan;

    public PlansBundle getPlan() {
        return plan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, because the Parcel constructor calls super(in) before
        // reading the plan.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.plan, flags);
    }

    protected UpsellingPlan(Parcel in) {
        super(in);
        // PlansBundle's class loader is passed so that readParcelable can find the right creator;
        // a plan written as null reads back as null.
        this.plan = in.readParcelable(PlansBundle.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpsellingPlan> CREATOR = new Parcelable.Creator<UpsellingPlan>() {
        @Override
        public UpsellingPlan createFromParcel(Parcel source) {
            return new UpsellingPlan(source);
        }

        @Override
        public UpsellingPlan[] newArray(int size) {
            return new UpsellingPlan[size];
        }
    };
}
