/*
 * Carries the inputs of a plan change (current and new plans, prices, flags, usage figures) from
 * one screen to the next as an Android Parcelable. Callers fill a Builder whose setters, several
 * of them aliases for the same field, are copied field by field into an instance by build(). The
 * getters then derive display values: comma-joined plan id strings, remaining data and voice text
 * that add the main plan to its matching add-ons in planList, and prices that fall back to an
 * empty Price. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order with the same encodings.
 */
package sa.dalnevan.vm.ui.plan.changeplan.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.plans.PlanChangeType;
import sa.dalnevan.vm.type.plan.SimType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class ChangePlanParametersHelper implements Parcelable {

    private PlanDetails basePlan;
    private PlanDetails addonPlan;
    private PlanDetails currentPlan;
    private PlanDetails newPlan;
    private PlanDetails extraPlan;
    private List<PlanDetails> planList;
    private PlanDetails secondaryPlan;
    private List<PlanDetails> extraPlanList;
    private Price fee;
    private Price monthlyPrice;
    private Price oneTimePrice;
    private Price totalPrice;
    private Price deposit;
    private String label;
    private CurrentPlansInfo plansInfo;
    private NumberDetails numberDetails;
    private List<OfferItem> offers;
    /**
     * Written by setUsageStatus, setProductId and setProductCode in the Builder; the last of these
     * called before build() decides the value.
     */
    private int usageStatus;
    private SimType planType;
    private double refundAmount;
    private PlanChangeType billingCycle;
    private double credit;
    /**
     * These defaults match Java's own for boolean fields, so instances made by the public no-arg
     * constructor start with all three flags false.
     */
    private boolean selected = false;
    private boolean confirmed = false;
    private boolean locked = false;
    private boolean expired;
    private boolean autoRenew;
    private boolean eligible;
    private ArrayList<PlanDetails> selectedPlans;
    private Service service;
    private PlanDetails currentDetails;
    private PlansBundle plansBundle;
    private LaunchPromo launchPromo;
    /**
     * The value 2 switches getDataRemainingText and getVoiceRemainingText to the stored allowances
     * instead of the plans' remaining amounts.
     */
    private int changeMode;
    private PlanDetailsList planIds;
    /**
     * Both allowances are read only when changeMode is 2; otherwise the remaining amounts come
     * from currentPlan, basePlan and planList.
     */
    private float voiceAllowance;
    private float dataAllowance;

    /**
     * The static CREATOR is what the Android Parcelable mechanism looks up to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor, which reads it field by
     * field.
     */
    public static final Creator<ChangePlanParametersHelper> CREATOR = new Creator<ChangePlanParametersHelper>() {
        @Override
        public ChangePlanParametersHelper createFromParcel(Parcel in) {
            return new ChangePlanParametersHelper(in);
        }

        @Override
        public ChangePlanParametersHelper[] newArray(int size) {
            return new ChangePlanParametersHelper[size];
        }
    };

    /**
     * Leaves every reference field null and every number zero. Most getters then return null, but
     * the remaining-text getters dereference basePlan or currentPlan outside change mode 2.
     */
    public ChangePlanParametersHelper() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change the same way in the other, or every later read takes the wrong
     * bytes.
     */
    protected ChangePlanParametersHelper(Parcel in) {
        currentPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        planList = in.createTypedArrayList(PlanDetails.CREATOR);
        basePlan = in.readParcelable(PlanDetails.class.getClassLoader());
        addonPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        secondaryPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        extraPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        newPlan = in.readParcelable(PlanDetails.class.getClassLoader());
        extraPlanList = in.createTypedArrayList(PlanDetails.CREATOR);
        fee = in.readParcelable(Price.class.getClassLoader());
        label = in.readString();
        oneTimePrice = in.readParcelable(Price.class.getClassLoader());
        monthlyPrice = in.readParcelable(Price.class.getClassLoader());
        deposit = in.readParcelable(Price.class.getClassLoader());
        totalPrice = in.readParcelable(Price.class.getClassLoader());
        numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
        // Enums travel as their ordinal, with -1 standing for null. Reordering SimType constants
        // therefore changes which constant a written ordinal maps back to.
        int tmpPlanType = in.readInt();
        planType = tmpPlanType == -1 ? null : SimType.values()[tmpPlanType];
        plansInfo = in.readParcelable(CurrentPlansInfo.class.getClassLoader());
        refundAmount = in.readDouble();
        int tmpLeasePeriod = in.readInt();
        // Same ordinal scheme as planType: -1 restores a null billingCycle, any other value
        // indexes PlanChangeType.values().
        billingCycle = tmpLeasePeriod == -1 ? null : PlanChangeType.values()[tmpLeasePeriod];
        credit = in.readDouble();
        // Booleans travel as single bytes; any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        confirmed = in.readByte() != 0;
        locked = in.readByte() != 0;
        expired = in.readByte() != 0;
        autoRenew = in.readByte() != 0;
        selectedPlans = in.createTypedArrayList(PlanDetails.CREATOR);
        service = in.readParcelable(Service.class.getClassLoader());
        currentDetails = in.readParcelable(PlanDetails.class.getClassLoader());
        plansBundle = in.readParcelable(PlanDetails.class.getClassLoader());
        launchPromo = in.readParcelable(PlanDetails.class.getClassLoader());
        usageStatus = in.readInt();
        eligible = in.readByte() != 0;
        changeMode = in.readInt();
        voiceAllowance = in.readFloat();
        dataAllowance = in.readFloat();
    }

    public int getUsageStatus() {
        return usageStatus;
    }

    public List<OfferItem> getOffers() {
        return offers;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible to every other
     * holder of this helper.
     */
    public ArrayList<PlanDetails> getSelectedPlans() {
        return selectedPlans;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public PlanDetails getCurrentDetails() {
        return currentDetails;
    }

    @Nullable
    public Service getService() {
        return service;
    }

    /**
     * Formats the data left: in change mode 2 it is just dataAllowance; otherwise it is
     * currentPlan's remaining amount plus the remaining amounts of every data add-on in planList.
     * currentPlan must be non-null outside mode 2.
     */
    public String getDataRemainingText() {
        float remaining = 0;
        if (changeMode == 2) {
            remaining = dataAllowance;
            // A zero or negative allowance returns "0" before currentPlan is touched, so
            // currentPlan is needed here only when the allowance is positive.
            if (remaining <= 0.0f) {
                return "0";
            } else {
                return UsageValueFactory.create(remaining, currentPlan.getUnit()).formatted();
            }
        } else {
            // planList and the main plan's remaining amount play no part in mode 2, because both
            // allowance branches above return.
            remaining = currentPlan.getRemaining();
        }
        // Clamping keeps an overdrawn main plan from eating into the add-ons: remaining -2 with
        // add-ons totalling 3 gives 3, not 1.
        if (remaining < 0.0f) {
            remaining = 0.0f;
        }
        // With no add-ons the plan's own formatted text is returned, built by the plan rather than
        // from the clamped value above.
        if (ListUtils.isNullOrEmpty(planList)) {
            return currentPlan.getRemainingFormatted();
        }
        float addonRemaining = 0.0f;
        for (int i = 0; i < planList.size(); i++) {
            // Only entries whose type is a data type are summed, and every entry must have a
            // non-null plan type or this call throws.
            if (planList.get(i).getPlanType().isDataPlanType()) {
                addonRemaining = addonRemaining + planList.get(i).getRemaining();
            }
        }
        // Worked example: main plan 1.5 and data add-ons 2 and 3 give addonRemaining 5, so 6.5 is
        // formatted in currentPlan's unit. With no data add-ons, a main plan at or below zero
        // gives "0" and a positive one its own text.
        if (addonRemaining > 0.0f) {
            return UsageValueFactory.create(remaining + addonRemaining, currentPlan.getUnit()).formatted();
        } else if (remaining <= 0.0f) {
            return "0";
        } else {
            return currentPlan.getRemainingFormatted();
        }
    }

    /**
     * Mirrors getDataRemainingText for voice, using voiceAllowance in change mode 2 and otherwise
     * basePlan plus every voice-type add-on in planList. basePlan must be non-null outside mode 2,
     * and for a positive allowance in mode 2.
     */
    public String getVoiceRemainingText() {

        float remaining = 0;
        if (changeMode == 2) {
            remaining = voiceAllowance;
            if (remaining <= 0.0f) {
                return "0";
            } else {
                return UsageValueFactory.create(remaining, basePlan.getUnit()).formatted();
            }
        } else {
            remaining = basePlan.getRemaining();
        }
        // Negative base remaining counts as zero, so it never cancels add-on minutes; base -10
        // with voice add-ons of 30 formats 30.
        if (remaining < 0.0f) {
            remaining = 0.0f;
        }
        if (ListUtils.isNullOrEmpty(planList)) {
            return basePlan.getRemainingFormatted();
        }
        float addonRemaining = 0.0f;
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).getPlanType().isVoicePlanType()) {
                addonRemaining = addonRemaining + planList.get(i).getRemaining();
            }
        }
        // The sum is formatted in basePlan's unit, so add-on amounts are added as if they shared
        // that unit.
        if (addonRemaining > 0.0f) {
            return UsageValueFactory.create(remaining + addonRemaining, basePlan.getUnit()).formatted();
        } else if (remaining <= 0.0f) {
            return "0";
        } else {
            return basePlan.getRemainingFormatted();
        }

    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOffers(List<OfferItem> offers) {
        this.offers = offers;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Lets a screen change the selection after build(); Builder.setUpgrade writes the same flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getChangeMode() {
        return changeMode;
    }

    /**
     * Joins the ids in planIds with commas, returning an empty string when planIds is null or has
     * no entries; plans with ids 4 and 7 give "4,7".
     */
    public String getPlanIdsCsv() {
        if (planIds == null || planIds.size() == 0) {
            return "";
        }

        StringBuilder planIdList = new StringBuilder();
        for (PlanDetails pd : planIds) {
            // A comma goes before each id except the first, so the result never starts or ends
            // with one.
            if (planIdList.length() != 0) {
                planIdList.append(',');
            }
            planIdList.append(pd.getId());
        }

        return planIdList.toString();
    }

    public SimType getPlanType() {
        return planType;
    }

    public PlanDetails getCurrentPlan() {
        return currentPlan;
    }

    /**
     * Zero tells the parcel system that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public PlanDetails getAddonPlan() {
        return addonPlan;
    }

    public PlanDetails getBasePlan() {
        return basePlan;
    }

    /**
     * Ids in the order basePlan, currentPlan, addonPlan, with null plans skipped and a comma only
     * between ids.
     */
    public String getPlanIdString() {
        StringBuilder sb = new StringBuilder();
        if (basePlan != null) {
            sb.append(basePlan.getId());
        }
        if (currentPlan != null) {
            if (sb.length() != 0) {
                sb.append(',');
            }
            sb.append(currentPlan.getId());
        }

        if (addonPlan != null) {
            if (sb.length() != 0) {
                sb.append(',');
            }
            sb.append(addonPlan.getId());
        }
        return sb.toString();

    }

    /**
     * Builds a new list on each call, base plan first, skipping null plans. Adding to or removing
     * from it leaves this helper unchanged.
     */
    public List<PlanDetails> getBaseAndCurrentPlans() {
        List<PlanDetails> list = new ArrayList<>();
        if (basePlan != null) {
            list.add(basePlan);
        }
        if (currentPlan != null) {
            list.add(currentPlan);
        }
        return list;
    }

    public CurrentPlansInfo getPlansInfo() {
        return plansInfo;
    }

    public List<PlanDetails> getPlanList() {
        return planList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * When no monthly price was set, a fresh empty Price is made on every call, so changes to the
     * returned object are not kept.
     */
    public Price getMonthlyPrice() {
        return monthlyPrice == null ? new Price() : monthlyPrice;
    }

    public Price getTotalPrice() {
        return totalPrice == null ? new Price() : totalPrice;
    }

    public String getLabel() {
        return label;
    }

    public PlanDetails getSecondaryPlan() {
        return secondaryPlan;
    }

    /**
     * Joins the ids of the new plans in the order newPlan, secondaryPlan, extraPlan, then each
     * entry of extraPlanList, skipping null single plans. For example, newPlan 5, extraPlan 9 and
     * a list holding 11 and 12 give "5,9,11,12".
     */
    public String getAllPlanIds() {
        StringBuilder planIdList = new StringBuilder();
        if (newPlan != null) {
            if (planIdList.length() != 0) {
                planIdList.append(',');
            }
            planIdList.append(newPlan.getId());
        }
        if (secondaryPlan != null) {
            if (planIdList.length() != 0) {
                planIdList.append(',');
            }
            planIdList.append(secondaryPlan.getId());
        }
        if (extraPlan != null) {
            if (planIdList.length() != 0) {
                planIdList.append(',');
            }
            planIdList.append(extraPlan.getId());
        }
        // extraPlanList ids are added when the list is set, with a comma only between ids.
        if (extraPlanList != null) {
            // Each list id goes after the single-plan ids, with a comma before it whenever
            // something has already been appended.
            for (PlanDetails pd : extraPlanList) {
                if (planIdList.length() != 0) {
                    planIdList.append(',');
                }
                planIdList.append(pd.getId());
            }
        }
        return planIdList.toString();
    }

    public PlanDetails getNewPlan() {
        return newPlan;
    }

    public PlanDetails getExtraPlan() {
        return extraPlan;
    }

    public Price getOneTimePrice() {
        return oneTimePrice == null ? new Price() : oneTimePrice;
    }

    /**
     * Puts extraPlan before secondaryPlan, the reverse of their order in getAllPlanIds; null plans
     * are left out and the list is new on each call.
     */
    public List<PlanDetails> getExtraPlans() {
        List<PlanDetails> list = new ArrayList<>();
        if (extraPlan != null) {
            list.add(extraPlan);
        }
        if (secondaryPlan != null) {
            list.add(secondaryPlan);
        }
        return list;
    }

    /**
     * Like the other Price getters, a null fee yields a new empty Price rather than null.
     */
    public Price getFee() {
        return fee == null ? new Price() : fee;
    }

    public List<PlanDetails> getExtraPlanList() {
        return extraPlanList;
    }

    public Price getDeposit() {
        return deposit == null ? new Price() : deposit;
    }

    /**
     * Must stay in step with the Parcel constructor: same fields, same order, enums as ordinal or
     * -1, booleans as one byte each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentPlan, flags);
        dest.writeTypedList(planList);
        dest.writeParcelable(basePlan, flags);
        dest.writeParcelable(addonPlan, flags);
        dest.writeParcelable(secondaryPlan, flags);
        dest.writeParcelable(extraPlan, flags);
        dest.writeParcelable(newPlan, flags);
        dest.writeTypedList(extraPlanList);
        dest.writeParcelable(fee, flags);
        dest.writeString(label);
        dest.writeParcelable(oneTimePrice, flags);
        dest.writeParcelable(monthlyPrice, flags);
        dest.writeParcelable(deposit, flags);
        dest.writeParcelable(totalPrice, flags);
        dest.writeParcelable(numberDetails, flags);
        // A null planType is written as -1, which the reading side turns back into null rather
        // than indexing SimType.values().
        dest.writeInt(planType == null ? -1 : planType.ordinal());
        dest.writeParcelable(plansInfo, flags);
        dest.writeDouble(refundAmount);
        dest.writeInt(billingCycle != null ? billingCycle.ordinal() : -1);
        dest.writeDouble(credit);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeByte((byte) (autoRenew ? 1 : 0));
        // Typed lists are written through each element's own parceling and come back through
        // PlanDetails.CREATOR in the constructor.
        dest.writeTypedList(selectedPlans);
        dest.writeParcelable(service, flags);
        dest.writeParcelable(currentDetails, flags);
        dest.writeParcelable(plansBundle, flags);
        dest.writeParcelable(launchPromo, flags);
        dest.writeInt(usageStatus);
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeInt(changeMode);
        dest.writeFloat(voiceAllowance);
        dest.writeFloat(dataAllowance);
    }

    public @Nullable NumberDetails getNumberDetails() {
        return numberDetails;
    }

    /**
     * Collects the same ids as getPlanIdString, in the same base, current, add-on order, as a
     * list; it is empty when all three plans are null.
     */
    public List<Integer> getPlanIdList() {
        List<Integer> list = new ArrayList<>();
        if (basePlan != null) {
            list.add(basePlan.getId());
        }
        if (currentPlan != null) {
            list.add(currentPlan.getId());
        }
        if (addonPlan != null) {
            list.add(addonPlan.getId());
        }
        return list;
    }

    /**
     * Copies each builder field by reference, so a list or plan passed to the builder is the same
     * object the helper holds. Changing it after build() changes what the helper reports.
     */
    private ChangePlanParametersHelper(Builder builder) {
        currentPlan = builder.currentPlan;
        planList = builder.planList;
        basePlan = builder.basePlan;
        addonPlan = builder.addonPlan;
        secondaryPlan = builder.secondaryPlan;
        extraPlan = builder.extraPlan;
        newPlan = builder.newPlan;
        extraPlanList = builder.extraPlanList;
        fee = builder.fee;
        label = builder.label;
        oneTimePrice = builder.oneTimePrice;
        monthlyPrice = builder.monthlyPrice;
        totalPrice = builder.totalPrice;
        deposit = builder.deposit;
        numberDetails = builder.numberDetails;
        planType = builder.planType;
        plansInfo = builder.plansInfo;
        refundAmount = builder.refundAmount;
        billingCycle = builder.billingCycle;
        credit = builder.credit;
        selected = builder.selected;
        confirmed = builder.confirmed;
        locked = builder.locked;
        expired = builder.expired;
        autoRenew = builder.autoRenew;
        selectedPlans = builder.selectedPlans;
        service = builder.service;
        currentDetails = builder.currentDetails;
        offers = builder.offers;
        usageStatus = builder.usageStatus;
        eligible = builder.eligible;
        changeMode = builder.changeMode;
        planIds = builder.planIds;
        voiceAllowance = builder.voiceAllowance;
        dataAllowance = builder.dataAllowance;
        plansBundle = builder.plansBundle;
        launchPromo = builder.launchPromo;
    }

    /**
     * Holds the same values as the outer class until build() copies them. Its constructor is
     * private, so newBuilder() is the only way to get one; each build() call makes a new helper
     * sharing the builder's current references.
     */
    public static final class Builder {
        private PlanDetails currentPlan;
        private List<PlanDetails> planList;
        private PlanDetails basePlan;
        private PlanDetails addonPlan;
        private PlanDetails secondaryPlan;
        private PlanDetails extraPlan;
        private PlanDetails newPlan;
        private List<PlanDetails> extraPlanList;
        private Price fee;
        private Price oneTimePrice;
        private String label;
        private Price monthlyPrice;
        private Price totalPrice;
        private Price deposit;
        private NumberDetails numberDetails;
        private SimType planType;
        private CurrentPlansInfo plansInfo;
        private double refundAmount;
        private PlanChangeType billingCycle;
        private double credit;
        private boolean selected = false;
        private boolean confirmed = false;
        private boolean locked = false;
        private boolean expired;
        private boolean autoRenew;
        private ArrayList<PlanDetails> selectedPlans;
        private Service service;
        private PlanDetails currentDetails;
        private PlansBundle plansBundle;
        private LaunchPromo launchPromo;
        private List<OfferItem> offers;
        private int usageStatus;
        private boolean eligible;
        private int changeMode;
        private PlanDetailsList planIds;
        private float voiceAllowance;
        private float dataAllowance;

        private Builder() {

        }

        /**
         * setChangeMode and setFlowType write the same field, so whichever is called last decides
         * whether the remaining-text getters use the allowances (value 2).
         */
        public Builder setChangeMode(int changeMode) {
            this.changeMode = changeMode;
            return this;
        }

        public Builder setPlanType(SimType val) {
            planType = val;
            return this;
        }

        public Builder setCurrentPlan(PlanDetails val) {
            currentPlan = val;
            return this;
        }

        public Builder setAddonPlan(PlanDetails val) {
            addonPlan = val;
            return this;
        }

        public Builder setBasePlan(PlanDetails val) {
            basePlan = val;
            return this;
        }

        public Builder setPlansInfo(CurrentPlansInfo val) {
            plansInfo = val;
            return this;
        }

        /**
         * The list set here is scanned by both remaining-text getters for data and voice add-ons;
         * setPremiumPlans writes the same field.
         */
        public Builder setPlanList(List<PlanDetails> val) {
            planList = val;
            return this;
        }

        public Builder setMonthlyPrice(Price val) {
            monthlyPrice = val;
            return this;
        }

        public Builder setNumberDetails(NumberDetails val) {
            numberDetails = val;
            return this;
        }

        public Builder setTotalPrice(Price val) {
            totalPrice = val;
            return this;
        }

        public Builder setAutoRenew(boolean val) {
            autoRenew = val;
            return this;
        }

        public Builder setExpired(boolean val) {
            expired = val;
            return this;
        }

        public Builder setLocked(boolean val) {
            locked = val;
            return this;
        }

        public Builder setLaunchPromo(LaunchPromo val) {
            launchPromo = val;
            return this;
        }

        public Builder setSecondaryPlan(PlanDetails val) {
            secondaryPlan = val;
            return this;
        }

        public Builder setNewPlan(PlanDetails val) {
            newPlan = val;
            return this;
        }

        public Builder setExtraPlan(PlanDetails val) {
            extraPlan = val;
            return this;
        }

        public Builder setOneTimePrice(Price val) {
            oneTimePrice = val;
            return this;
        }

        /**
         * setFee and setPrice both store into fee, so a later call to either replaces an earlier
         * one.
         */
        public Builder setFee(Price val) {
            fee = val;
            return this;
        }

        public Builder setExtraPlanList(List<PlanDetails> val) {
            extraPlanList = val;
            return this;
        }

        public Builder setDeposit(Price val) {
            deposit = val;
            return this;
        }

        public Builder setBillingCycle(PlanChangeType val) {
            billingCycle = val;
            return this;
        }

        public Builder setUsageStatus(int val) {
            usageStatus = val;
            return this;
        }

        public Builder setOffers(List<OfferItem> val) {
            offers = val;
            return this;
        }

        public Builder setSelectedPlans(ArrayList<PlanDetails> val) {
            selectedPlans = val;
            return this;
        }

        public Builder setVoiceAllowance(float val) {
            voiceAllowance = val;
            return this;
        }

        public Builder setDataAllowance(float val) {
            dataAllowance = val;
            return this;
        }

        public Builder setPlanIds(PlanDetailsList planIds) {
            this.planIds = planIds;
            return this;
        }

        public Builder setPlansBundle(PlansBundle plansBundle) {
            this.plansBundle = plansBundle;
            return this;
        }


        public Builder setService(Service service) {
            this.service = service;
            return this;
        }

        // The names the plan screens build with, onto the fields that the change and payment
        // screens read: the price paid is the fee, the discounted one the one-time price (the
        // smaller of the two is charged), the renewal price the deposit (checked before the
        // monthly price), the product id the usage status, the flow type the change mode.
        public Builder setPrice(Price val) {
            fee = val;
            return this;
        }

        /**
         * Stores the price into oneTimePrice, the same field setOneTimePrice writes.
         */
        public Builder setDiscountedPrice(Price val) {
            oneTimePrice = val;
            return this;
        }

        /**
         * setRenewalPrice, setNextRenewalPackagePrice and setDeposit all store into deposit; only
         * the last value given survives to build().
         */
        public Builder setRenewalPrice(Price val) {
            deposit = val;
            return this;
        }

        public Builder setNextRenewalPackagePrice(Price val) {
            deposit = val;
            return this;
        }

        /**
         * setProductId, setProductCode and setUsageStatus all write usageStatus, which
         * getUsageStatus returns.
         */
        public Builder setProductId(int val) {
            usageStatus = val;
            return this;
        }

        /**
         * Fills the same planIds field as setPlanIds; getPlanIdsCsv joins its ids.
         */
        public Builder setPlans(PlanDetailsList val) {
            planIds = val;
            return this;
        }

        public Builder setOfferItems(List<OfferItem> val) {
            offers = val;
            return this;
        }

        public Builder setContentPlans(ArrayList<PlanDetails> val) {
            selectedPlans = val;
            return this;
        }

        /**
         * Writes extraPlanList, whose ids getAllPlanIds appends after the single new plans.
         */
        public Builder setFreePlans(List<PlanDetails> val) {
            extraPlanList = val;
            return this;
        }

        /**
         * The value lands in autoRenew, so isAutoRenew returns whatever was passed here if no
         * later setAutoRenew call replaces it.
         */
        public Builder setNextPlanPaused(boolean val) {
            autoRenew = val;
            return this;
        }

        /**
         * Sets the confirmed flag, which is kept through parceling as one byte.
         */
        public Builder setScheduledUpdate(boolean val) {
            confirmed = val;
            return this;
        }

        public Builder setFlowType(int val) {
            changeMode = val;
            return this;
        }

        // The names PlanDescriptionHelper builds a plan change with: the current plans are the
        // base (local), current (data) and add-on (international) plans that the summary reports as
        // the previous plan, the new ones the extra (local), secondary (data) and new
        // (international) plans, the current premium plans the plan list, the current package
        // price the monthly price, an upgrade the selected flag.
        public Builder setCurrentPlansInfo(CurrentPlansInfo val) {
            plansInfo = val;
            return this;
        }

        /**
         * basePlan is the plan whose remaining amount and unit getVoiceRemainingText uses, and it
         * comes first in getPlanIdString and getPlanIdList.
         */
        public Builder setCurrentLocalPlan(PlanDetails val) {
            basePlan = val;
            return this;
        }

        /**
         * currentPlan is the plan whose remaining amount and unit getDataRemainingText uses; it is
         * also the second id in getPlanIdString.
         */
        public Builder setCurrentDataPlan(PlanDetails val) {
            currentPlan = val;
            return this;
        }

        public Builder setCurrentInternationalPlan(PlanDetails val) {
            addonPlan = val;
            return this;
        }

        /**
         * extraPlan comes first in getExtraPlans and third in getAllPlanIds.
         */
        public Builder setLocalPlan(PlanDetails val) {
            extraPlan = val;
            return this;
        }

        public Builder setDataPlan(PlanDetails val) {
            secondaryPlan = val;
            return this;
        }

        /**
         * newPlan is the first id in getAllPlanIds.
         */
        public Builder setInternationalPlan(PlanDetails val) {
            newPlan = val;
            return this;
        }

        public Builder setPremiumPlans(List<PlanDetails> val) {
            planList = val;
            return this;
        }

        public Builder setCurrentPackagePrice(Price val) {
            monthlyPrice = val;
            return this;
        }

        /**
         * Stores into totalPrice, the field getTotalPrice returns, falling back to an empty Price
         * when never set.
         */
        public Builder setCurrentDiscountedPrice(Price val) {
            totalPrice = val;
            return this;
        }

        public Builder setProductCode(int val) {
            usageStatus = val;
            return this;
        }

        /**
         * Writes selected, which isSelected returns and setSelected can still change after
         * build().
         */
        public Builder setUpgrade(boolean val) {
            selected = val;
            return this;
        }

        public Builder setContentServicePlans(ArrayList<PlanDetails> val) {
            selectedPlans = val;
            return this;
        }

        /**
         * Each call makes a new helper from the builder's present values; later setter calls
         * affect only helpers built afterwards.
         */
        public ChangePlanParametersHelper build() {
            return new ChangePlanParametersHelper(this);
        }
    }
}
