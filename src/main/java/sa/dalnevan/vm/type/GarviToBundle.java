/*
 * Carries a number's details, current plan info, eight content slots, plan details, one service
 * type and a list of types, a price, an access category and several flags, and passes between
 * Android components as a Parcelable. A Builder with a private constructor sets most fields, and
 * the eight content slots are filled afterwards through instance setters. getServiceUrl reads the
 * service type and picks between HMS and Play Store getters on BusinessConfig to return a store
 * URL. writeToParcel and the Parcel constructor share one fixed field order; enums travel as
 * ordinals with -1 for null, and serviceTypes travels as enum name strings.
 */
package sa.dalnevan.vm.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.xms.g.utils.GlobalEnvSetting;

import plans.PlanCategory;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.model.GarviToData;

public class GarviToBundle extends ObjectDataModel {

    /**
     * Starts false, but the Builder constructor copies builder.locked over it, and the builder
     * also defaults to false.
     */
    private boolean                      locked                 = false;
    private boolean                      visible                ;
    private NumberDetails                numberDetails          ;
    private CurrentPlanInfoBundle currentPlanInfo        ;
    private GarviToData          mainContent            ;
    private GarviToData          premiumContent         ;
    private GarviToData          backupContent          ;
    private GarviToData          tertiaryContent        ;
    private GarviToData          fallbackContent        ;
    private GarviToData          promoContent           ;
    private GarviToData          extraContent           ;
    private GarviToData          trialContent           ;
    private PlanDetails                  planDetails            ;
    /**
     * Drives getServiceUrl; when null, that method returns "" and the parcel stores -1 in its
     * place.
     */
    private PlanType                     serviceType;
    /**
     * A built bundle gets the builder's list, which starts empty, and an unparcelled bundle gets a
     * new list; writeToParcel iterates it directly, so it must be non-null at that point.
     */
    private List<PlanType>               serviceTypes           ;
    private Price                        price                  ;
    /**
     * A null here is not visible through getAccessType, which substitutes a default; it is
     * parcelled as -1 and read back as null.
     */
    private PlanCategory                 accessType             ;
    private boolean                      upgradePlan            ;
    private Service                      service                ;
    /**
     * Plain int, so a bundle whose builder never had setPriority called has priority 0.
     */
    private int priority;
    private boolean autoRenew;
    private boolean fromDeepLink;

    /**
     * The content slots come from Builder fields that have no Builder setter.
     * A built bundle therefore starts with them null or false, and the instance setters below
     * change them afterwards. serviceTypes defaults to an empty list, not null.
     */
    protected GarviToBundle(Builder builder) {
        this.locked = false;
        this.numberDetails = builder.numberDetails;
        this.currentPlanInfo = builder.currentPlanInfo;
        this.mainContent = builder.mainContent;
        this.backupContent = builder.backupContent;
        this.tertiaryContent = builder.tertiaryContent;
        this.promoContent = builder.promoContent;
        this.extraContent = builder.extraContent;
        this.premiumContent = builder.premiumContent;
        this.trialContent = builder.trialContent;
        this.fallbackContent = builder.fallbackContent;
        this.planDetails = builder.planDetails;
        this.upgradePlan = builder.upgradePlan;
        this.priority = builder.priority;
        this.service = builder.service;
        this.autoRenew = builder.autoRenew;
        this.serviceType = builder.serviceType;
        this.accessType = builder.accessType;
        // The same list object is kept, not copied, so a list passed to Builder.setServiceTypes
        // and changed later also changes what this bundle holds.
        this.serviceTypes = builder.serviceTypes;
        this.visible = builder.visible;
        this.locked = builder.locked;
        this.price = builder.price;
        this.fromDeepLink = builder.fromDeepLink;
    }
    /**
     * Picks the store URL for the bundle's service type from businessConfig. A null service type
     * returns "" before businessConfig is touched. Any type not listed in the switch also returns
     * "". garviToBundle must be non-null, and businessConfig must be non-null once a type
     * is set.
     */
    public static String getServiceUrl(GarviToBundle garviToBundle, BusinessConfig businessConfig){
        if(garviToBundle.getServiceType() == null){
            return "";
        }

        // The HMS check picks one of two switches with the same cases; only the BusinessConfig
        // getter used for each type differs.
        if(GlobalEnvSetting.isHms()){
            switch (garviToBundle.getServiceType()) {
                case ANGHAMI_CONTENT_SERVICE: {
                    return businessConfig.getAnghamiContentServiceHuaweiUrl();
                }
                // Two service types fall through to a single getter here, as they do in the Play
                // Store branch.
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                case STARZPLAY_CONTENT_SERVICE: {
                    return businessConfig.getStarzplayContentServiceHuaweiUrl();
                }
                case OSN_CONTENT_SERVICE: {
                    return businessConfig.getOsnContentServiceHuaweiUrl();
                }
                case UFC_CONTENT_SERVICE: {
                    return businessConfig.getUfcContentServiceHuaweiUrl();
                }
                case DISCOVERY_CONTENT_SERVICE: {
                    return businessConfig.getDiscoveryContentServiceHuaweiUrl();
                }
                case BLUTV_CONTENT_SERVICE: {
                    return businessConfig.getBlutvContentServiceHuaweiUrl();
                }
                case STC_CONTENT_SERVICE:
                case STC_FM_CONTENT_SERVICE:{
                    return businessConfig.getStcContentServiceHuaweiUrl();
                }
                case CRICKET_SERVICE: {
                    return businessConfig.getCricketContentServiceHuaweiUrl();
                }
                // Example: a non-null type outside these ten cases returns "" without reading
                // businessConfig, so businessConfig may be null in that case.
                default: {
                    return "";
                }
            }

        }
        else {
            switch (garviToBundle.getServiceType()) {
                case ANGHAMI_CONTENT_SERVICE: {
                    return businessConfig.getAnghamiContentServicePlayStoreUrl();
                }
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                case STARZPLAY_CONTENT_SERVICE: {
                    return businessConfig.getStarzplayContentServicePlayStoreUrl();
                }
                case OSN_CONTENT_SERVICE: {
                    return businessConfig.getOsnContentServicePlayStoreUrl();
                }
                case UFC_CONTENT_SERVICE: {
                    return businessConfig.getUfcContentServicePlayStoreUrl();
                }
                case DISCOVERY_CONTENT_SERVICE: {
                    return businessConfig.getDiscoveryContentServicePlayStoreUrl();
                }
                case BLUTV_CONTENT_SERVICE: {
                    return businessConfig.getBlutvContentServicePlayStoreUrl();
                }
                // Both STC types share one Play Store URL.
                case STC_CONTENT_SERVICE:
                case STC_FM_CONTENT_SERVICE: {
                    return businessConfig.getStcContentServicePlayStoreUrl();
                }
                case CRICKET_SERVICE: {
                    return businessConfig.getCricketContentServicePlayStoreUrl();
                }
                default: {
                    return "";
                }
            }


        }

    }

    public static Builder builder() {
        return new Builder();
    }

    public void setPlanDetails(PlanDetails planDetails) {
        this.planDetails = planDetails;
    }

    public void setExtraContent(GarviToData extraContent) {
        this.extraContent = extraContent;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTertiaryContent(GarviToData tertiaryContent) {
        this.tertiaryContent = tertiaryContent;
    }

    public void setAccessType(PlanCategory accessType) {
        this.accessType = accessType;
    }

    public void setServiceType(PlanType serviceType) {
        this.serviceType = serviceType;
    }

    public void setBackupContent(GarviToData backupContent) {
        this.backupContent = backupContent;
    }

    public void setTrialContent(GarviToData trialContent) {
        this.trialContent = trialContent;
    }

    public void setPromoContent(GarviToData promoContent) {
        this.promoContent = promoContent;
    }

    public void setUpgradePlan(boolean upgradePlan) {
        this.upgradePlan = upgradePlan;
    }

    public GarviToData getMainContent() {
        return mainContent;
    }

    public Service getService() {
        return service;
    }

    public GarviToData getPremiumContent() {
        return premiumContent;
    }

    public GarviToData getFallbackContent() {
        return fallbackContent;
    }

    /**
     * 0 because nothing written by writeToParcel here is flagged as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public PlanDetails getPlanDetails(){
        return planDetails != null ? this.planDetails : null;
    }

    public int getPriority() {
        return priority;
    }

    public GarviToData getExtraContent() {
        return extraContent;
    }

    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    public Price getPrice() {
        return price;
    }

    public PlanType getServiceType() {
        return serviceType;
    }

    public List<PlanType> getServiceTypes() {
        return serviceTypes;
    }

    public GarviToData getTrialContent() {
        return trialContent;
    }

    public boolean isUpgradePlan() {
        return upgradePlan;
    }

    public CurrentPlanInfoBundle getCurrentPlanInfo() {
        return currentPlanInfo;
    }

    public PlanCategory getAccessType() {
        // No access type set: fall back to a default depending on the app configuration
        if(this.accessType == null) {
            // Example: with debug logging on, a null accessType reports UPGRADE_RENEWABLE;
            // otherwise SUBSCRIBE. A bundle unparcelled with -1 for this field takes the same
            // path.
            return EndpointConfig.isDebugLogging()? PlanCategory.UPGRADE_RENEWABLE :  PlanCategory.SUBSCRIBE;
        }
        return this.accessType;
    }

    public GarviToData getBackupContent() {
        return backupContent;
    }

    public GarviToData getTertiaryContent() {
        return tertiaryContent;
    }

    public GarviToData getPromoContent() {
        return promoContent;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setMainContent(GarviToData mainContent) {
        this.mainContent = mainContent;
    }

    /**
     * Each setter returns this so calls chain, and build may be called more than once; each call
     * makes a new bundle holding the same object references.
     */
    public static final class Builder {
        private NumberDetails        numberDetails;
        private CurrentPlanInfoBundle currentPlanInfo ;
        private GarviToData  mainContent ;
        private GarviToData  backupContent ;
        private GarviToData  tertiaryContent ;
        private GarviToData  promoContent ;
        private GarviToData  extraContent ;
        private GarviToData  premiumContent ;
        private GarviToData  trialContent ;
        private GarviToData  fallbackContent ;
        private PlanDetails          planDetails ;
        private PlanType             serviceType;
        private PlanCategory         accessType;
        private boolean              upgradePlan;
        private int priority;
        private boolean autoRenew;
        private Service               service ;
        /**
         * Starts empty rather than null because writeToParcel loops over the bundle's list; keep
         * it non-null when calling setServiceTypes.
         */
        private List<PlanType>        serviceTypes = new ArrayList<>();
        private Price                 price ;
        private boolean               locked = false;
        private boolean               visible;
        private boolean               fromDeepLink;

        /**
         * Private, so builders are obtained only through GarviToBundle.builder().
         */
        private Builder() {
        }

        public Builder setServiceTypes(List<PlanType> serviceTypes) {
            this.serviceTypes = serviceTypes;
            return this;
        }
        public Builder setAutoRenew(boolean autoRenew) {
            this.autoRenew = autoRenew;
            return this;
        }
        public Builder setLocked(boolean locked) {
            this.locked = locked;
            return this;
        }

        /**
         * The bundle is opened from a deep link rather than from a screen of the app.
         */
        public Builder fromDeepLink(boolean fromDeepLink) {
            this.fromDeepLink = fromDeepLink;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
        public Builder setUpgradePlan(boolean upgradePlan) {
            this.upgradePlan = upgradePlan;
            return this;
        }
        public Builder setNumberDetails(NumberDetails numberDetails) {
            this.numberDetails = numberDetails;
            return this;
        }
        public Builder setPlanDetails(PlanDetails planDetails) {
            this.planDetails = planDetails;
            return this;
        }

        public Builder setPrice(Price price) {
            this.price = price;
            return this;
        }
        public Builder setServiceType(PlanType serviceType) {
            this.serviceType = serviceType;
            return this;
        }
        public GarviToBundle build() {
            return new GarviToBundle(this);
        }
        public Builder setService(Service service) {
            this.service = service;
            return this;
        }

         public Builder setAccessType(PlanCategory accessType) {
            this.accessType = accessType;
            return this;
        }

        public Builder setCurrentPlanInfo(CurrentPlanInfoBundle currentPlanInfo) {
            this.currentPlanInfo = currentPlanInfo;
            return this;
        }

        /**
         * The Integer is unboxed into an int field, so passing null throws NullPointerException.
         */
        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

    }

    public void setPremiumContent(GarviToData premiumContent) {
        this.premiumContent = premiumContent;
    }

    public void setFallbackContent(GarviToData fallbackContent) {
        this.fallbackContent = fallbackContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: the Parcel constructor reads fields in exactly this
        // order, so any write added, removed or moved here needs the matching change there.
        dest.writeParcelable(this.numberDetails, flags);
        dest.writeParcelable(this.currentPlanInfo, flags);
        dest.writeParcelable(this.mainContent, flags);
        dest.writeParcelable(this.backupContent, flags);
        dest.writeParcelable(this.tertiaryContent, flags);
        dest.writeParcelable(this.promoContent, flags);
        dest.writeParcelable(this.extraContent, flags);
        dest.writeParcelable(this.premiumContent, flags);
        dest.writeParcelable(this.trialContent, flags);
        dest.writeParcelable(this.planDetails, flags);
        // Example: a null serviceType writes -1 and reads back as null; a set one writes its
        // ordinal and is looked up in PlanType.values(), so writer and reader must see the same
        // constant order.
        if (this.serviceType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.serviceType.ordinal());
        }
        if (this.accessType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.accessType.ordinal());
        }
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.upgradePlan ? 1 : 0));
        dest.writeInt(this.priority);
        dest.writeByte((byte) (this.autoRenew ? 1 : 0));
        // Unlike serviceType, the list is sent as name() strings, so reading depends on names
        // rather than positions; the reader turns each back with PlanType.valueOf.
        List<String> serviceTypesStringList  = new ArrayList<>();
        for (PlanType serviceType : this.serviceTypes) {
            serviceTypesStringList.add(serviceType.name());

        }
        dest.writeList(serviceTypesStringList);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
        dest.writeByte((byte) (this.fromDeepLink ? 1 : 0));
        // fallbackContent is written after the three flags, not with the other content slots, and
        // the reader takes it at that same position.
        dest.writeParcelable(this.fallbackContent, flags);
        // writeValue stores a type tag before the value, which is why the reader uses readValue
        // and a cast for service and price.
        dest.writeValue(this.service);
        dest.writeValue(this.price);
    }

    /**
     * Rebuilds a bundle without the Builder, so builder defaults do not apply here; fields absent
     * from the parcel stay at their Java defaults.
     */
    protected GarviToBundle(Parcel in) {

        this.numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
        this.currentPlanInfo = in.readParcelable(CurrentPlanInfoBundle.class.getClassLoader());
        this.mainContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.backupContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.tertiaryContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.promoContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.extraContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.premiumContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.trialContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.planDetails = in.readParcelable(PlanDetails.class.getClassLoader());
        int serviceTypeOrdinal = in.readInt();
        if (serviceTypeOrdinal != -1) {
            // An ordinal beyond PlanType.values() throws ArrayIndexOutOfBoundsException rather
            // than leaving the field null.
            this.serviceType = PlanType.values()[serviceTypeOrdinal];
        }
        int accessTypeOrdinal = in.readInt();
        if (accessTypeOrdinal != -1) {
            this.accessType = PlanCategory.values()[accessTypeOrdinal];
        }
        this.upgradePlan = in.readByte() != 0;
        this.priority = in.readInt();
        this.autoRenew = in.readByte() != 0;
        List<String> serviceTypesStringList = new ArrayList<>();
        // A null class loader is enough because the list holds only Strings, which Parcel reads
        // natively.
        in.readList(serviceTypesStringList, null);
        // A fresh list is made, so even an empty parcelled list gives a non-null serviceTypes.
        this.serviceTypes = new ArrayList<>();
        for (String serviceTypesString : serviceTypesStringList) {
            // valueOf throws IllegalArgumentException for a name that no PlanType constant has.
            serviceTypes.add(PlanType.valueOf(serviceTypesString));

        }
        this.visible = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.fromDeepLink = in.readByte() != 0;
        this.fallbackContent = in.readParcelable(GarviToData.class.getClassLoader());
        this.service = (Service) in.readValue(Service.class.getClassLoader());
        this.price = (Price) in.readValue(Price.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to recreate bundles; createFromParcel hands the
     * Parcel to the constructor above.
     */
    public static final Parcelable.Creator<GarviToBundle> CREATOR = new Parcelable.Creator<GarviToBundle>() {
        @Override
        public GarviToBundle createFromParcel(Parcel in) {
            return new GarviToBundle(in);
        }

        @Override
        public GarviToBundle[] newArray(int size) {
            return new GarviToBundle[size];
        }
    };
}
