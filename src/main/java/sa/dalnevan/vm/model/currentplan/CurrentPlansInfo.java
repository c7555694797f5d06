/*
 * Summarises an account's subscription: a list of CurrentPlanDetails groups plus renewal info,
 * prices, dates, a raw renewal status code, flags and promotions. The id helpers take
 * getCurrentPlanRenewable or getNextPlanRenewable from each group, skip groups with no Renewable
 * or PAYG entry, and pass the rest to PlanDescriptionHelper for text or integer ids.
 * getRenewalStatus turns the raw integer into a SubscriptionStatus. isScheduledUpdate is the
 * negation of every group reporting that its next renewal equals its current plan. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order.
 */
package sa.dalnevan.vm.model.currentplan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

public class CurrentPlansInfo extends ObjectDataModel {

    /**
     * Carries no SerializedName. It is set through setPredefinedPlan and is included in the
     * parcel.
     */
    protected boolean isPredefinedPlan;

    @SerializedName("SubscriptionPlans")
    protected ArrayList<CurrentPlanDetails> currentPlansDetails;

    @SerializedName("NextPlansRenewalDetails")
    protected NextRenewalInfo nextRenewalInfo;

    @SerializedName("PlanPrice")
    protected Price planPrice;

    @SerializedName("PackName")
    protected String packName;

    @SerializedName("planCode")
    protected String planCode;

    @SerializedName("PlanPauseStartDate")
    protected Date planPauseStartDate;

    @SerializedName("PackagePrice")
    protected Price packagePrice;

    @SerializedName("NextRenewalPackagePrice")
    protected Price nextRenewalPackagePrice;

    /**
     * Boxed, so an absent status stays null, and getRenewalStatus reports that as UNKNOWN.
     */
    @SerializedName("RenewalStatus")
    protected Integer renewalStatus;

    @SerializedName("canBoost")
    protected boolean canBoost;

    @SerializedName("FetchTime")
    protected Date fetchTime;

    @SerializedName("HasBasePlan")
    protected boolean hasBasePlan;

    @SerializedName("PlanSuspension")
    protected SuspendPlan planSuspension;

    @SerializedName("DiscountedPrice")
    protected Price discountedPrice;

    @SerializedName("CommitmentDuration")
    protected int commitmentDuration;

    @SerializedName("ProductCode")
    protected int productCode;

    @SerializedName("AllowChangePlan")
    protected boolean allowChangePlan;

    @SerializedName("Promotions")
    private List<Promotion> promotions;

    /**
     * Reads fields in the exact order writeToParcel writes them. Inserting or moving a field on
     * one side only misreads every field after it.
     */
    protected CurrentPlansInfo(Parcel in) {
        currentPlansDetails = in.createTypedArrayList(CurrentPlanDetails.CREATOR);
        nextRenewalInfo = in.readParcelable(NextRenewalInfo.class.getClassLoader()); 
        long tmpPlanPauseStartDate = in.readLong();
        // -1 stands for a null date. A Date holding exactly -1 milliseconds would therefore also
        // read back as null.
        planPauseStartDate = tmpPlanPauseStartDate == -1 ? null : new Date(tmpPlanPauseStartDate);
        packagePrice = in.readParcelable(Price.class.getClassLoader()); 
        nextRenewalPackagePrice = in.readParcelable(Price.class.getClassLoader());
        // readValue pairs with writeValue, which records null as well as a number, so a missing
        // status survives the round trip.
        renewalStatus = (Integer) in.readValue(Integer.class.getClassLoader()); 
        canBoost = in.readByte() != 0;
        long tmpFetchTime = in.readLong();
        fetchTime = tmpFetchTime == -1 ? null : new Date(tmpFetchTime);
        hasBasePlan = in.readByte() != 0;
        planSuspension = in.readParcelable(Price.class.getClassLoader());
        discountedPrice = in.readParcelable(Price.class.getClassLoader());
        commitmentDuration = in.readInt();
        productCode = in.readInt();
        planPrice = in.readParcelable(Price.class.getClassLoader());
        allowChangePlan = in.readByte() != 0;
        packName = in.readString();
        isPredefinedPlan = in.readByte() != 0;
        planCode = in.readString();
        promotions = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Parcelable.Creator<CurrentPlansInfo> CREATOR = new Parcelable.Creator<CurrentPlansInfo>() {
        @Override
        public CurrentPlansInfo createFromParcel(Parcel in) {
            return new CurrentPlansInfo(in);
        }

        @Override
        public CurrentPlansInfo[] newArray(int size) {
            return new CurrentPlansInfo[size];
        }
    };

    public CurrentPlansInfo() {
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean canBoost() {
        return canBoost;
    }

    public int getCommitmentDuration() {
        return commitmentDuration;
    }

    /**
     * Collects this account's own renewable plans first, then those from internationalPlans if
     * that list is not empty, and turns the combined list into id text. Example: two own groups,
     * one with no Renewable or PAYG entry, plus one international group, gives text built from two
     * plans.
     */
    public String getCurrentPlanIDs(ArrayList<CurrentPlanDetails> internationalPlans){
        List<PlanDetails> currentPlans = new ArrayList<>();
        for(CurrentPlanDetails currentPlanDetails : getCurrentPlansDetails()){
            PlanDetails planDetails = currentPlanDetails.getCurrentPlanRenewable();
            if(planDetails != null){
                currentPlans.add(planDetails);
            }
        }

        if(ListUtils.isNotEmpty(internationalPlans)){
            for(CurrentPlanDetails plansDetails : internationalPlans){
                PlanDetails plans = plansDetails.getCurrentPlanRenewable();
                if(plans != null){
                    currentPlans.add(plans);
                }
            }
        }

        return PlanDescriptionHelper.getPlanIdsText(currentPlans);
    }

    /**
     * Same as the overload above, but with this account's groups only.
     */
    public String getCurrentPlanIDs() {
        List<PlanDetails> currentPlans = new ArrayList<>();
        for(CurrentPlanDetails currentPlanDetails : getCurrentPlansDetails()){
            PlanDetails planDetails = currentPlanDetails.getCurrentPlanRenewable();
            if(planDetails != null) {
                currentPlans.add(planDetails);
            }
        }
        return PlanDescriptionHelper.getPlanIdsText(currentPlans);
    }

    @NonNull
    public ArrayList<CurrentPlanDetails> getCurrentPlansDetails() {
        // Never returns null, so callers can loop over the result directly. An empty list is
        // returned when the field is unset.
        return currentPlansDetails == null ? new ArrayList<>() : currentPlansDetails;
    }

    public Price getDiscountedPrice() {
        return discountedPrice;
    }

    public DateTime getFetchTime() {
        // Joda treats a null argument as the current instant, so an unset fetchTime gives the time
        // of the call rather than null.
        return new DateTime(fetchTime);
    }

    /**
     * List form of getCurrentPlanIDs, built with PlanDescriptionHelper.getPlanIds instead of the
     * text helper.
     */
    public ArrayList<Integer> getListCurrentPlanIDs() {
        List<PlanDetails> currentPlans = new ArrayList<>();
        for(CurrentPlanDetails currentPlanDetails : getCurrentPlansDetails()){
            PlanDetails planDetails = currentPlanDetails.getCurrentPlanRenewable();
            if(planDetails != null){
                currentPlans.add(planDetails);
            }
        }
        return PlanDescriptionHelper.getPlanIds(currentPlans);
    }

    @Nullable
    public Date getNextRenewalDate() {
        // Returns null when there is no renewal info. Otherwise it returns whatever date that info
        // holds.
        return getNextRenewalInfo() != null ? getNextRenewalInfo().getNextRenewalDate() : null;
    }

    @Nullable
    public NextRenewalInfo getNextRenewalInfo() {
        return nextRenewalInfo;
    }

    public Price getNextRenewalPackagePrice() {
        return nextRenewalPackagePrice;
    }

    /**
     * Returns an empty string without calling PlanDescriptionHelper when ListUtils.isEmpty reports
     * no groups. Otherwise it gathers each group's next Renewable or PAYG plan.
     */
    public String getNextRenewalPlanIDs() {
        if (ListUtils.isEmpty(currentPlansDetails)) {
            return "";
        }
        List<PlanDetails> nextPlans = new ArrayList<>();
        for (CurrentPlanDetails planDetails : currentPlansDetails) {
            PlanDetails nextPlan = planDetails.getNextPlanRenewable();
            if (nextPlan != null) {
                nextPlans.add(nextPlan);
            }
        }
        return PlanDescriptionHelper.getPlanIdsText(nextPlans);
    }

    @NonNull
    public ArrayList<Integer> getNextRenewalPlanIDsINT() {
        if (ListUtils.isEmpty(currentPlansDetails)) {
            return new ArrayList<>();
        }
        ArrayList<Integer> plans = new ArrayList<>();
        for (CurrentPlanDetails planDetails : currentPlansDetails) {
            PlanDetails nextPlan = planDetails.getNextPlanRenewable();
            if (nextPlan != null) {
                plans.add(nextPlan.getId());
            }
        }
        return plans;
    }

    public String getPackName() {
        return packName;
    }

    public Price getPackagePrice() {
        return packagePrice;
    }

    public String getPlanCode() {
        return planCode;
    }

    public Date getPlanPauseStartDate() {
        return planPauseStartDate;
    }

    public Price getPlanPrice() {
        return planPrice;
    }

    public SuspendPlan getPlanSuspension() {
        return planSuspension;
    }

    public int getProductCode() {
        return productCode;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * Codes 1 to 5 and 7 map to named statuses. Null, 6 and any other number, such as 0 or 8, give
     * UNKNOWN.
     */
    public SubscriptionStatus getRenewalStatus() {
        if (renewalStatus == null) {
            return SubscriptionStatus.UNKNOWN;
        }
        switch (renewalStatus) {
            case 1:
                return SubscriptionStatus.NEW;
            case 2:
                return SubscriptionStatus.ACTIVE;
            case 3:
                return SubscriptionStatus.TERMINATED;
            case 4:
                return SubscriptionStatus.FAILED;
            case 5:
                return SubscriptionStatus.PAUSED;
            case 7:
                return SubscriptionStatus.SUSPEND;
        }
        return SubscriptionStatus.UNKNOWN;
    }

    public boolean isAllowChangePlan() {
        return allowChangePlan;
    }

    public boolean isHasBasePlan() {
        return hasBasePlan;
    }

    /**
     * False as soon as any group reports a differing next renewal. It is true when there are no
     * groups, so isScheduledUpdate is then false.
     */
    public boolean isNextRenewalPlanSameAsCurrent() {
        for (CurrentPlanDetails currentPlanDetails : getCurrentPlansDetails()) {
            if (!currentPlanDetails.isNextRenewalPlanSameToCurrent()) {
                return false;
            }
        }
        return true;
    }

    public boolean isPredefinedPlan() {
        return isPredefinedPlan;
    }

    public boolean isScheduledUpdate() {
        return !isNextRenewalPlanSameAsCurrent();
    }

    public void setAllowChangePlan(boolean allowChangePlan) {
        this.allowChangePlan = allowChangePlan;
    }

    public void setCommitmentDuration(int commitmentDuration) {
        this.commitmentDuration = commitmentDuration;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanSuspension(SuspendPlan planSuspension) {
        this.planSuspension = planSuspension;
    }

    public void setPredefinedPlan(boolean predefinedPlan) {
        isPredefinedPlan = predefinedPlan;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(currentPlansDetails);
        dest.writeParcelable(nextRenewalInfo, flags); 
        dest.writeLong(planPauseStartDate != null ? planPauseStartDate.getTime() : -1L);
        dest.writeParcelable(packagePrice, flags); 
        dest.writeParcelable(nextRenewalPackagePrice, flags);
        dest.writeValue(renewalStatus); 
        dest.writeByte((byte) (canBoost ? 1 : 0));
        dest.writeLong(fetchTime != null ? fetchTime.getTime() : -1L);
        dest.writeByte((byte) (hasBasePlan ? 1 : 0));
        dest.writeParcelable(planSuspension, flags);
        dest.writeParcelable(discountedPrice, flags);
        dest.writeInt(commitmentDuration);
        dest.writeInt(productCode);
        dest.writeParcelable(planPrice, flags);
        dest.writeByte((byte) (allowChangePlan ? 1 : 0));
        dest.writeString(packName);
        dest.writeByte((byte) (isPredefinedPlan ? 1 : 0));
        dest.writeString(planCode);
        dest.writeTypedList(promotions);
    }
}
