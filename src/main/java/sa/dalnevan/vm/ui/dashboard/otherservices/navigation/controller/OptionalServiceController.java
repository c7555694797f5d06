/*
 * Turns the section lists in a BusinessConfig into Epoxy models for the optional services screen,
 * in this order: roaming and international, add-ons, credit transfer, data share and other
 * services. For each section, buildModels maps every configured string to an OptionalServiceType
 * and asks getEpoxyItemFor for a model. It adds a header plus a VerticalCarouselModel only when at
 * least one model survives that step. getEpoxyItemFor configures the auto-model fields, which the
 * generated helper replaces with new instances before each build. Feature flags, the customer's
 * product category and the line validity eligibility decide which items appear;
 * updateLineValidityEligibility changes the last of these and rebuilds.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.navigation.controller;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.feature.FeatureGate;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.optionalnavigation.OptionalNavigationHeaderModel;
import app.dashboard.optionalnavigation.OptionalNavigationModel;
import optionalservices.OptionalServiceType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

/**
 * Builds the optional services screen from the business config, grouped into sections.
 */
public class OptionalServiceController extends EpoxyController {

    /**
     * Section header auto models. The generated helper gives each one a new instance and a fixed
     * negative id before every build, so they must not be assigned here.
     */
    OptionalNavigationHeaderModel roamingHeader;
    OptionalNavigationHeaderModel addOnsHeader;
    OptionalNavigationHeaderModel dataShareHeader;
    OptionalNavigationHeaderModel creditTransferHeader;
    OptionalNavigationHeaderModel otherServicesHeader;

    /**
     * Item auto models, one per service row, which getEpoxyItemFor configures and returns.
     * internationalItem serves both INTERNATIONAL_MINUTES and ADD_INTERNATIONAL_PLANS.
     */
    OptionalNavigationModel smsParkingItem;
    OptionalNavigationModel dataTransferItem;
    OptionalNavigationModel creditTransferItem;
    OptionalNavigationModel internationalCreditTransferItem;
    OptionalNavigationModel dataShareItem;
    OptionalNavigationModel norviTro;
    OptionalNavigationModel renmeLix;
    OptionalNavigationModel roamingItem;
    OptionalNavigationModel internationalItem;
    OptionalNavigationModel advertisement;
    OptionalNavigationModel usageHistory;
    OptionalNavigationModel protectionChannel;
    OptionalNavigationModel storeLocator;
    OptionalNavigationModel extendValidity;

    /**
     * Handed to every item model along with the OptionalNavigation value that onServiceSelected
     * takes.
     */
    private OptionalNavigationListener optionalNavigationListener;
    /**
     * Source of the five section lists read in buildModels; it is set only in the constructor.
     */
    private BusinessConfig businessConfig;
    /**
     * Its product category decides whether a DATA_SHARE_POOL entry yields a row.
     */
    private final NumberDetails customerNumber;
    /**
     * Gates the extend validity item together with its feature flag; it changes only through the
     * constructor and updateLineValidityEligibility.
     */
    private boolean isLineValidityEligible;

    public OptionalServiceController(OptionalNavigationListener optionalNavigationListener, BusinessConfig businessConfig,
                                     NumberDetails customerNumber, boolean isLineValidityEligible) {
        this.optionalNavigationListener = optionalNavigationListener;
        this.businessConfig = businessConfig;
        this.customerNumber = customerNumber;
        this.isLineValidityEligible = isLineValidityEligible;
    }

    /**
     * Maps one service type to its configured item model. It returns null when the type is NONE,
     * has no case, or its flag or extra condition is off, so callers must drop nulls. Each enabled
     * case sets text, icon, listener and navigation target on the matching auto-model field and
     * returns that same instance. Example: CALL_BARRING with its flag on yields norviTro carrying
     * OptionalNavigation.NorviTro; with the flag off the result is null and the row is left out of
     * its section.
     */
    private EpoxyModel<?> getEpoxyItemFor(OptionalServiceType serviceType) {
        switch (serviceType) {
            case AD_BLOCKER_SERVICE:
                if (FeatureGate.resolveEnabled(FeatureFlag.ADVERTISEMENT_CALL_BLOCK, false)) {
                    // The setters chain on the auto model for this build, and the method returns
                    // that field itself, which the helper replaces before the next build.
                    advertisement.setTextRes(R.string.scr_3600_AA_item_advertisement)
                            .setIconRes(R.drawable.service_advertisement)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.Advertisement);
                    return advertisement;
                }
                return null;

            case PROTECTION_CHANNEL:
                if (FeatureGate.resolveEnabled(FeatureFlag.PROTECTION_CHANNEL, false)) {
                    protectionChannel.setTextRes(R.string.scr_3600_AA_item_protection_channel)
                            .setIconRes(R.drawable.ic_protection_channel)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.ProtectionChannel);
                    return protectionChannel;
                }
                return null;

            case USAGE_HISTORY:
                // Usage history has no feature gate.
                usageHistory.setTextRes(R.string.scr_3103_a_action_usage_history)
                        .setIconRes(R.drawable.ic_other_usage_history)
                        .setOptionalNavigationListener(optionalNavigationListener)
                        .setOptionalNavigation(app.services.OptionalNavigation.UsageHistory);
                return usageHistory;

            case STORE_LOCATOR:
                if (FeatureGate.resolveEnabled(FeatureFlag.STORE_LOCATOR, false)) {
                    storeLocator.setTextRes(R.string.scr_3600_AA_item_store_locator)
                            .setIconRes(R.drawable.ic_service_store_locator)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.StoreLocator);
                    return storeLocator;
                }
                return null;

            // Both types share internationalItem and the ADD_INTERNATIONAL_PLANS flag, so either
            // config value produces the same row on the same model instance.
            case INTERNATIONAL_MINUTES:
            case ADD_INTERNATIONAL_PLANS:
                if (FeatureGate.resolveEnabled(FeatureFlag.ADD_INTERNATIONAL_PLANS, false)) {
                    internationalItem.setTextRes(R.string.scr_13_3_s_lbl_international_services)
                            .setIconRes(R.drawable.ic_service_international_minutes)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.InternationalService);
                    return internationalItem;
                }
                return null;

            case ADD_ROAMING_PLANS:
                if (FeatureGate.resolveEnabled(FeatureFlag.ADD_ROAMING_PLANS, false)) {
                    roamingItem.setTextRes(R.string.scr_13_3_s_lbl_roaming_services)
                            .setIconRes(R.drawable.ic_service_roaming)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.RoamingService);
                    return roamingItem;
                }
                return null;

            case DATA_TRANSFER:
                if (FeatureGate.resolveEnabled(FeatureFlag.DATA_TRANSFER, false)) {
                    dataTransferItem.setTextRes(R.string.scr_3600_b_item_data_transfer)
                            .setIconRes(R.drawable.ic_service_data_transfer)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.DataTransfer);
                    return dataTransferItem;
                }
                return null;

            case CALL_BARRING:
                if (FeatureGate.resolveEnabled(FeatureFlag.CALL_BARRING, false)) {
                    norviTro.setTextRes(R.string.scr_3600_lbl_call_barring)
                            .setIconRes(R.drawable.ic_block_numbers)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.NorviTro);
                    return norviTro;
                }
                return null;

            case CALL_ME_BACK:
                if (FeatureGate.resolveEnabled(FeatureFlag.CALL_ME_BACK, false)) {
                    renmeLix.setTextRes(R.string.src_3790_a_lbl_title)
                            .setIconRes(R.drawable.ic_service_call_me_back)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.RenmeLix);
                    return renmeLix;
                }
                return null;

            case SMS_PARKING:
                if (FeatureGate.resolveEnabled(FeatureFlag.SMS_PARKING, false)) {
                    smsParkingItem.setTextRes(R.string.scr_3600_B_item_sms_parking)
                            .setIconRes(R.drawable.ic_service_sms_parking)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.SMSParking);
                    return smsParkingItem;
                }
                return null;

            // The three category names are read from PlanDescriptionHelper.getBusinessConfig()
            // rather than the businessConfig field. They are compared to the customer's product
            // category ignoring case, and a match with any one of them is enough.
            case DATA_SHARE_POOL:
                // Shown only when the feature is enabled and the customer's product category
                // is one of the data share categories.
                if (FeatureGate.resolveEnabled(FeatureFlag.DATA_SHARE_POOL, false) &&
                        (customerNumber.getProductCategory().equalsIgnoreCase(PlanDescriptionHelper.getBusinessConfig().getProductCategories().getPriveRiaCategory()) ||
                                customerNumber.getProductCategory().equalsIgnoreCase(PlanDescriptionHelper.getBusinessConfig().getProductCategories().getSharedDataCategory()) ||
                                customerNumber.getProductCategory().equalsIgnoreCase(PlanDescriptionHelper.getBusinessConfig().getProductCategories().getDataPoolCategory()))) {
                    dataShareItem.setTextRes(R.string.scr_3600_lbl_family_plan)
                            .setIconRes(R.drawable.ic_family_plan_new)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.DataSharePool);
                    return dataShareItem;
                }
                return null;

            case INTERNATIONAL_CREDIT_TRANSFER:
                if (FeatureGate.resolveEnabled(FeatureFlag.INTERNATIONAL_CREDIT_TRANSFER, false)) {
                    internationalCreditTransferItem.setTextRes(R.string.scr_3600_B_item_international_credit_transfer)
                            .setIconRes(R.drawable.ic_international_credit_transfer)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.InternationalCreditTransfer);
                    return internationalCreditTransferItem;
                }
                return null;

            case LOCAL_CREDIT_TRANSFER:
                if (FeatureGate.resolveEnabled(FeatureFlag.LOCAL_CREDIT_TRANSFER, false)) {
                    creditTransferItem.setTextRes(R.string.scr_3600_B_item_credit_transfer)
                            .setIconRes(R.drawable.ic_service_credit_transfer)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.LocalCreditTransfer);
                    return creditTransferItem;
                }
                return null;

            case EXTENDED_VALIDITY:
                // Both the EXTENDED_VALIDITY flag and isLineValidityEligible must be true. When
                // eligibility changes, updateLineValidityEligibility triggers a rebuild that runs
                // this check again.
                if (FeatureGate.resolveEnabled(FeatureFlag.EXTENDED_VALIDITY, false) && isLineValidityEligible) {
                    extendValidity.setTextRes(R.string.scr_3600_lbl_extend_validity)
                            .setIconRes(R.drawable.extend_validity)
                            .setOptionalNavigationListener(optionalNavigationListener)
                            .setOptionalNavigation(app.services.OptionalNavigation.ExtendValidity);
                    return extendValidity;
                }
                return null;

            // NONE and any type without its own case give no row.
            case NONE:
            default:
                return null;
        }

    }

    /**
     * Shared by all section carousels. Epoxy's Padding.dp takes left, top, right, bottom and item
     * spacing in dp, so this is 8 left, 0 top, 4 right, 4 bottom and 8 between items.
     */
    private Carousel.Padding getPadding() {
        return Carousel.Padding.dp(8, 0, 4, 4, 8);
    }

    /**
     * Adds up to five sections, each a header followed by one carousel, and leaves out any section
     * whose list is empty or filtered down to nothing. Models are added in list order, so the
     * order of strings in each BusinessConfig list becomes the order of rows on screen.
     */
    @Override
    protected void buildModels() {

        Carousel.Padding padding = getPadding();
        // Each section collects into its own list because that list object is handed to its
        // carousel.
        List<EpoxyModel<?>> models = new ArrayList<>();


        // In the roaming and international section, an entry is skipped when it maps to NONE or
        // when getEpoxyItemFor returns null because its gate is off.
        if (!ListUtils.isEmpty(businessConfig.getRoamingInternational())) {
            Stream.of(businessConfig.getRoamingInternational()).forEach(l -> {
                OptionalServiceType serviceType = OptionalServiceType.ofValue(l);

                if (serviceType == OptionalServiceType.NONE) return;

                EpoxyModel<?> epoxyModel = getEpoxyItemFor(serviceType);
                if (epoxyModel != null) {
                    models.add(epoxyModel);
                }
            });

        }

        // The header is added before the carousel so it shows above it; when no items survive,
        // neither is added.
        if (models.size() > 0) {
            roamingHeader.setHeaderTextRes(R.string.scr_13_3_s_lbl_roaming_section_title)
                    .addTo(this);
            // A fixed string id per carousel lets Epoxy match the same section across rebuilds.
            new VerticalCarouselModel()
                    .id("roaming_and_international")
                    .setPadding(padding)
                    .setModels(models)
                    .addTo(this);
        }
        // Same filtering as the roaming section, except the NONE check runs after getEpoxyItemFor;
        // the outcome is the same because NONE always yields null.
        if (ListUtils.isNotEmpty(businessConfig.getAddOns())) {
            List<EpoxyModel<?>> addOnModels = new ArrayList<>();
            Stream.of(businessConfig.getAddOns()).forEach(l -> {
                OptionalServiceType serviceType = OptionalServiceType.ofValue(l);
                EpoxyModel<?> epoxyModel = getEpoxyItemFor(serviceType);
                if (serviceType == OptionalServiceType.NONE || epoxyModel == null)
                    return;
                addOnModels.add(epoxyModel);
            });
            if (addOnModels.size() > 0) {
                addOnsHeader.setHeaderTextRes(R.string.scr_13_3_s_lbl_addons_section_title).addTo(this);
                new VerticalCarouselModel()
                        .setPadding(padding)
                        .id("add_ons")
                        .setModels(addOnModels)
                        .addTo(this);
            }

        }
        List<EpoxyModel<?>> creditTransferModels = new ArrayList<>();
        // Besides a non-empty list, the whole section needs the LOCAL_CREDIT_TRANSFER flag.
        // Example: with a list whose only entry maps to INTERNATIONAL_CREDIT_TRANSFER and
        // LOCAL_CREDIT_TRANSFER off, neither header nor carousel is added, whatever the
        // international flag says.
        if (!ListUtils.isEmpty(businessConfig.getCreditTransfer()) && FeatureGate.resolveEnabled(FeatureFlag.LOCAL_CREDIT_TRANSFER, false)) {
            Stream.of(businessConfig.getCreditTransfer()).forEach(l -> {
                OptionalServiceType serviceType = OptionalServiceType.ofValue(l);

                if (serviceType == OptionalServiceType.NONE) return;

                EpoxyModel<?> epoxyModel = getEpoxyItemFor(serviceType);
                if (epoxyModel != null) {
                    creditTransferModels.add(epoxyModel);
                }
            });

        }

        // Checking this list to avoid showing the header if it's empty.
        if (!creditTransferModels.isEmpty()) {
            creditTransferHeader.setHeaderTextRes(R.string.scr_13_3_title_credit_transfer).addTo(this);

            new VerticalCarouselModel()
                    .setPadding(padding)
                    .id("credit_transfer_items")
                    .setModels(creditTransferModels)
                    .addTo(this);
        }

        // The section also needs the DATA_SHARE_POOL flag. For a DATA_SHARE_POOL entry,
        // getEpoxyItemFor then checks the customer's product category, so a customer outside the
        // three categories gets no item and therefore no header.
        if (ListUtils.isNotEmpty(businessConfig.getDataSharePool()) && FeatureGate.resolveEnabled(FeatureFlag.DATA_SHARE_POOL, false)) {
            List<EpoxyModel<?>> dataSharePoolsModels = new ArrayList<>();
            if (!ListUtils.isEmpty(businessConfig.getDataSharePool())) {
                Stream.of(businessConfig.getDataSharePool()).forEach(l -> {
                    OptionalServiceType serviceType = OptionalServiceType.ofValue(l);
                    EpoxyModel<?> epoxyModel = getEpoxyItemFor(serviceType);
                    if (serviceType == OptionalServiceType.NONE || epoxyModel == null)
                        return;
                    dataSharePoolsModels.add(epoxyModel);
                });
            }

            // showing only if the data share models are not empty
            if (!dataSharePoolsModels.isEmpty()) {
                dataShareHeader.setHeaderTextRes(R.string.scr_3600_lbl_share_data).addTo(this);

                new VerticalCarouselModel()
                        .setPadding(padding)
                        .id("data_share_items")
                        .setModels(dataSharePoolsModels)
                        .addTo(this);
            }
        }


        // This section has no section-level gate, but each entry still passes its own check in
        // getEpoxyItemFor. USAGE_HISTORY is the only type that appears without any flag.
        List<EpoxyModel<?>> otherServicesModels = new ArrayList<>();
        if (!ListUtils.isEmpty(businessConfig.getOtherServicesList())) {
            Stream.of(businessConfig.getOtherServicesList()).forEach(l -> {
                OptionalServiceType serviceType = OptionalServiceType.ofValue(l);
                EpoxyModel<?> epoxyModel = getEpoxyItemFor(serviceType);
                if (serviceType == OptionalServiceType.NONE || epoxyModel == null)
                    return;
                otherServicesModels.add(epoxyModel);
            });
        }

        if (!otherServicesModels.isEmpty()) {
            otherServicesHeader.setHeaderTextRes(R.string.scr_3600_B_title_other_services).addTo(this);

            new VerticalCarouselModel()
                    .setPadding(padding)
                    .id("other_services")
                    .setModels(otherServicesModels)
                    .addTo(this);
        }
    }

    /**
     * requestModelBuild makes Epoxy run buildModels again, so the extend validity row appears or
     * disappears without creating a new controller.
     */
    public void updateLineValidityEligibility(boolean isLineValidityEligible){
        this.isLineValidityEligible = isLineValidityEligible;
        requestModelBuild();
    }

    /**
     * Receives the OptionalNavigation value that getEpoxyItemFor gives to each item model.
     */
    public interface OptionalNavigationListener {

        void onServiceSelected(app.services.OptionalNavigation optionalNavigation);
    }
}
