/*
 * Carries a plan selection between screens as a Parcelable. The private constructor copies the
 * twelve builder fields. selectedPlan and currentPlansInfo are filled in later through setters.
 * pending and pendingPlan have no setter, so they stay false and null unless they are read from a
 * parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because a Parcel stores no field names; one mismatch shifts every later value.
 */
package sa.dalnevan.vm.ui.plan.planselection.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

/**
 * What a plan selection card hands back: the selected plan ids and plans, the price, the
 * promotion plans and offers chosen with them, and the product (line count) they belong to.
 * Built with {@link #builder()}; the plan selection screen adds the chosen content service plan
 * and the current plan info before handing it on (as "argument_plan_selected_params").
 */
public class PlanSelectedParams implements Parcelable {

    /**
     * For ids and source, a flag byte in the parcel keeps null apart from an empty list.
     */
    private ArrayList<Integer> ids;
    private PlanDetailsList source;
    private boolean selected;
    private Price price;
    private Price monthlyPrice;
    private ArrayList<PlanDetails> planDetails;
    private List<OfferItem> offers;
    private PlansBundle plansBundle;
    private int productCode;
    private int lineCount;
    private boolean upgrade;
    private SimType simType;
    private PlanDetails selectedPlan;
    private CurrentPlansInfo currentPlansInfo;
    private boolean pending;
    private PlanDetails pendingPlan;

    /**
     * Only references are copied, so these lists are the same objects the caller gave the builder.
     */
    private PlanSelectedParams(Builder builder) {
        ids = builder.ids;
        source = builder.source;
        selected = builder.selected;
        price = builder.price;
        monthlyPrice = builder.monthlyPrice;
        planDetails = builder.planDetails;
        offers = builder.offers;
        plansBundle = builder.plansBundle;
        productCode = builder.productCode;
        lineCount = builder.lineCount;
        upgrade = builder.upgrade;
        simType = builder.simType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected PlanSelectedParams(Parcel in) {
        // A zero flag means ids was null when written, so it stays null; otherwise a new list is
        // filled.
        if (in.readByte() != 0) {
            ids = new ArrayList<>();
            in.readList(ids, Integer.class.getClassLoader());
        }
        if (in.readByte() != 0) {
            // source is rebuilt as a new PlanDetailsList that holds the plans read as a typed
            // list.
            source = new PlanDetailsList();
            source.addAll(in.createTypedArrayList(PlanDetails.CREATOR));
        }
        selected = in.readByte() != 0;
        price = in.readParcelable(Price.class.getClassLoader());
        monthlyPrice = in.readParcelable(Price.class.getClassLoader());
        // These lists have no flag byte, because writeTypedList and createTypedArrayList carry
        // null themselves.
        planDetails = in.createTypedArrayList(PlanDetails.CREATOR);
        offers = in.createTypedArrayList(OfferItem.CREATOR);
        plansBundle = in.readParcelable(PlansBundle.class.getClassLoader());
        productCode = in.readInt();
        lineCount = in.readInt();
        upgrade = in.readByte() != 0;
        int tmpSimType = in.readInt();
        // The SimType comes back from its ordinal, with -1 meaning null. For example, E_SIM is
        // written as 1 and read back as E_SIM only while the constant order stays the same.
        simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
        selectedPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        currentPlansInfo = in.readParcelable(CurrentPlansInfo.class.getClassLoader());
        pending = in.readByte() != 0;
        pendingPlan = in.readParcelable(PlanDetails.class.getClassLoader());
    }

    public static Builder builder() {
        return new Builder();
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public PlanDetailsList getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public Price getPrice() {
        return price;
    }

    public Price getMonthlyPrice() {
        return monthlyPrice;
    }

    public ArrayList<PlanDetails> getPlanDetails() {
        return planDetails;
    }

    public List<OfferItem> getOffers() {
        return offers;
    }

    public PlansBundle getPlansBundle() {
        return plansBundle;
    }

    public int getProductCode() {
        return productCode;
    }

    public int getLineCount() {
        return lineCount;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public SimType getSimType() {
        return simType;
    }

    public PlanDetails getSelectedPlan() {
        return selectedPlan;
    }

    /**
     * This is not set by the builder, but it travels in the parcel once it is set.
     */
    public void setSelectedPlan(PlanDetails selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public CurrentPlansInfo getCurrentPlansInfo() {
        return currentPlansInfo;
    }

    public void setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
        this.currentPlansInfo = currentPlansInfo;
    }

    /**
     * Nothing in this class sets it to true; only a parcel written with true can.
     */
    public boolean isPending() {
        return pending;
    }

    public PlanDetails getPendingPlan() {
        return pendingPlan;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a flag byte of 1 followed by the list, or a single 0; the Parcel constructor
        // reads the flag first.
        dest.writeByte((byte) (ids != null ? 1 : 0));
        if (ids != null) {
            dest.writeList(ids);
        }
        dest.writeByte((byte) (source != null ? 1 : 0));
        if (source != null) {
            dest.writeTypedList(source);
        }
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(price, flags);
        dest.writeParcelable(monthlyPrice, flags);
        dest.writeTypedList(planDetails);
        dest.writeTypedList(offers);
        dest.writeParcelable(plansBundle, flags);
        dest.writeInt(productCode);
        dest.writeInt(lineCount);
        dest.writeByte((byte) (upgrade ? 1 : 0));
        // null is written as -1 and PHYSICAL_SIM as 0; the reader maps these back through
        // SimType.values().
        dest.writeInt(simType == null ? -1 : simType.ordinal());
        dest.writeParcelable(selectedPlan, flags);
        dest.writeParcelable(currentPlansInfo, flags);
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeParcelable(pendingPlan, flags);
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild the object from a Parcel, for example when it is read from
     * intent extras.
     */
    public static final Creator<PlanSelectedParams> CREATOR = new Creator<PlanSelectedParams>() {
        @Override
        public PlanSelectedParams createFromParcel(Parcel in) {
            return new PlanSelectedParams(in);
        }

        @Override
        public PlanSelectedParams[] newArray(int size) {
            return new PlanSelectedParams[size];
        }
    };

    /**
     * Unset fields keep the defaults null, false and 0, because build does no checks.
     */
    public static class Builder {
        private ArrayList<Integer> ids;
        private PlanDetailsList source;
        private boolean selected;
        private Price price;
        private Price monthlyPrice;
        private ArrayList<PlanDetails> planDetails;
        private List<OfferItem> offers;
        private PlansBundle plansBundle;
        private int productCode;
        private int lineCount;
        private boolean upgrade;
        private SimType simType;

        public Builder setIds(ArrayList<Integer> ids) {
            this.ids = ids;
            return this;
        }

        public Builder setSource(PlanDetailsList source) {
            this.source = source;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder setPrice(Price price) {
            this.price = price;
            return this;
        }

        public Builder setMonthlyPrice(Price monthlyPrice) {
            this.monthlyPrice = monthlyPrice;
            return this;
        }

        public Builder setPlanDetails(ArrayList<PlanDetails> planDetails) {
            this.planDetails = planDetails;
            return this;
        }

        public Builder setOffers(List<OfferItem> offers) {
            this.offers = offers;
            return this;
        }

        public Builder setPlansBundle(PlansBundle plansBundle) {
            this.plansBundle = plansBundle;
            return this;
        }

        public Builder setProductCode(int productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder setLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        public Builder setUpgrade(boolean upgrade) {
            this.upgrade = upgrade;
            return this;
        }

        public Builder setSimType(SimType simType) {
            this.simType = simType;
            return this;
        }

        /**
         * Each call makes a new object that shares this builder's current references.
         */
        public PlanSelectedParams build() {
            return new PlanSelectedParams(this);
        }
    }
}
