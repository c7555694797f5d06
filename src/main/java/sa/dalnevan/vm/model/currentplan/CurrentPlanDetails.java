/*
 * Holds one group of plan entries: the plans in force now, the plans queued for the next renewal,
 * a service type, social channels and a flag saying whether the next renewal equals the current
 * one. Gson fills the annotated fields. The Parcel constructor and writeToParcel copy the same
 * five fields in the same order. The lookup methods scan currentPlans or nextRenewPlans and return
 * the first match, or a new list of all matches, by charging type, plan type or status.
 * CurrentPlansInfo calls getCurrentPlanRenewable and getNextPlanRenewable on each group to gather
 * plan ids.
 */
package sa.dalnevan.vm.model.currentplan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.EnumUtils;

public class CurrentPlanDetails extends ObjectDataModel {

    @SerializedName("CurrentPlans")
    protected ArrayList<PlanDetails> currentPlans;

    @SerializedName("ServiceType")
    protected PlanType serviceType;

    @SerializedName("NextRenew")
    protected ArrayList<PlanDetails> nextRenewPlans;

    @SerializedName("SocialChannels")
    protected ArrayList<SocialChannel> socialChannels;

    @SerializedName("IsNextRenewalPlanSameToCurrent")
    protected boolean nextRenewalPlanSameToCurrent;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * shifts every later value, for example reading the flag byte as part of a list.
     */
    protected CurrentPlanDetails(Parcel in) {
        currentPlans = in.createTypedArrayList(PlanDetails.CREATOR);
        int tmpServiceType = in.readInt();
        // A null service type is written as -1. Any other value is an ordinal index into
        // PlanType.values(), so reordering the PlanType constants changes what an already written
        // parcel decodes to.
        serviceType = tmpServiceType == -1 ? null : PlanType.values()[tmpServiceType];
        nextRenewPlans = in.createTypedArrayList(PlanDetails.CREATOR);
        nextRenewalPlanSameToCurrent = in.readByte() != 0;
        socialChannels = in.createTypedArrayList(SocialChannel.CREATOR);
    }

    public static final Parcelable.Creator<CurrentPlanDetails> CREATOR = new Parcelable.Creator<CurrentPlanDetails>() {
        @Override
        public CurrentPlanDetails createFromParcel(Parcel in) {
            return new CurrentPlanDetails(in);
        }

        @Override
        public CurrentPlanDetails[] newArray(int size) {
            return new CurrentPlanDetails[size];
        }
    };

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    /**
     * Returns a new list, never null, in currentPlans order. It is empty when currentPlans is null
     * or holds no booster entry.
     */
    public List<PlanDetails> getBoosterPlans() {
        List<PlanDetails> boosterPlans = new ArrayList<>();
        if (currentPlans != null) {
            for (PlanDetails currentPlan : currentPlans) {
                if (currentPlan.getIsBooster()) {
                    boosterPlans.add(currentPlan);
                }
            }
        }
        return boosterPlans;
    }
    
    @Nullable
    public PlanDetails getCurrentContentService(PlanType type) {
        if (currentPlans != null) {
            for (PlanDetails planDetails : currentPlans) {
                if (EnumUtils.containsEnum(planDetails.planType, type)) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    @Nullable
    public PlanDetails getCurrentPlan() {
        if (currentPlans != null) {
            for (PlanDetails planDetails : currentPlans) {
                if (EnumUtils.containsEnum(planDetails.chargingType, BundleType.Renewable, BundleType.PAYG)) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    public PlanDetails getCurrentPlanRenewable(){
        if(currentPlans != null){
            for(PlanDetails planDetails : currentPlans){
                if(EnumUtils.containsEnum(planDetails.chargingType, BundleType.Renewable, BundleType.PAYG)){
                    return planDetails;
                }
            }
        }
        return null;
    }

    @Nullable
    public PlanDetails getNextRenewPromotionContentService(PlanType type) {
        if (nextRenewPlans != null) {
            for (PlanDetails planDetails : nextRenewPlans) {
                boolean found = EnumUtils.containsEnum(planDetails.planType, type)
                        && planDetails.chargingType == BundleType.Promotion && planDetails.getServiceStatus() == PlanStatus.NextRenew;
                if (found) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    @Nullable
    public PlanDetails getNextPlan() {
        if (nextRenewPlans != null) {
            for (PlanDetails planDetails : nextRenewPlans) {
                if (EnumUtils.containsEnum(planDetails.chargingType, BundleType.Renewable, BundleType.PAYG)) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    @Nullable
    public PlanDetails getNextPlanRenewable() {
        if (nextRenewPlans != null) {
            for (PlanDetails planDetails : nextRenewPlans) {
                if (EnumUtils.containsEnum(planDetails.chargingType, BundleType.Renewable, BundleType.PAYG)) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    /**
     * Iterates currentPlans with no null check, so currentPlans must be set before this is called.
     * Premium plans of type VOICE_ON_NET or DATA_SOCIAL are left out.
     */
    public List<PlanDetails> getPremiumPlans() {
        List<PlanDetails> premiumPlans = new ArrayList<>();
        for (PlanDetails planDetails : currentPlans) {
            if (planDetails.getIsPremium() && EnumUtils.notContainsEnum(planDetails.getPlanType(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL)) {
                premiumPlans.add(planDetails);
            }
        }
        return premiumPlans;
    }

    @Nullable
    public PlanDetails getPromotionPlan() {
        if (currentPlans != null) {
            for (PlanDetails planDetails : currentPlans) {
                if (!EnumUtils.notContainsEnum(planDetails.chargingType, BundleType.Promotion, BundleType.NonRenewableBundle)) {
                    return planDetails;
                }
            }
        }
        return null;
    }

    public boolean isCurrentPlanIsUnlimited() {
        // True only if at least one current plan has a value of exactly -1.0F and Active status.
        // Example: an Active plan with value 10 and a Paused plan with value -1 give false. It is
        // also false when currentPlans is null.
        return currentPlans != null && !Stream.of(currentPlans).filter(planDetails -> planDetails.value == -1.0F && planDetails.serviceStatus == PlanStatus.Active).findFirst().isEmpty();
    }

    public PlanType getServiceType() {
        return serviceType;
    }

    /**
     * Returns the field itself, possibly null. Changes made through the returned list change this
     * object.
     */
    public ArrayList<PlanDetails> getCurrentPlans() {
        return currentPlans;
    }

    public ArrayList<PlanDetails> getNextRenewPlans() {
        return nextRenewPlans;
    }

    public ArrayList<SocialChannel> getSocialChannels() {
        return socialChannels;
    }

    public List<PlanDetails> getStandalonePlans() {
        List<PlanDetails> standalone = new ArrayList<>();
        for (PlanDetails planDetails : currentPlans) {
            if (planDetails.getChargingType() == BundleType.StandaloneRenewable) {
                standalone.add(planDetails);
            }
        }
        return standalone;
    }

    public boolean isNextRenewalPlanSameToCurrent() {
        return nextRenewalPlanSameToCurrent;
    }

    public void setCurrentPlans(ArrayList<PlanDetails> currentPlans) {
        this.currentPlans = currentPlans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(currentPlans);
        dest.writeInt(serviceType == null ? -1 : serviceType.ordinal());
        dest.writeTypedList(nextRenewPlans);
        dest.writeByte((byte) (nextRenewalPlanSameToCurrent ? 1 : 0));
        dest.writeTypedList(socialChannels);
    }
}
