/*
 * Builds the Epoxy list of an activation summary from a PlansSummary. setPlansSummary stores the
 * summary, context, default plan type and content-service extras, then requests a build.
 * buildModels first adds the plan section (a header, plan rows and a validity row, or premium
 * promotion rows). It then adds free promotions, content services and an upselling row, using one
 * of two promotion builders chosen by EndpointConfig.isDebugLogging(). The two builders differ in
 * which plans they include and in when the upselling row appears.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtraList;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;

import international.PlanValueMapper;

import plan.listener.PlanCallbacks;

import app.ui.promotion.PromotionOptionalItemModel;
import app.ui.promotion.UpsellingAddMoreModel;
import app.ui.promotion.ContentServiceModelBuilder;

public class ActivationPlanController extends EpoxyController {

    /**
     * Handed to the option, content-service and upselling models. It is read only during a build,
     * so it must be set before setPlansSummary triggers one.
     */
    private PlanCallbacks selectionListener;
    /**
     * Selects which plan's validity (in days) is used to derive the period shown in the validity
     * row.
     */
    private PlanType defaultPlanType;
    /**
     * Needed during the build for string lookup and plural resources; it is assigned by
     * setPlansSummary before that method requests a build.
     */
    private Context context;

    /**
     * Stays null until setPlansSummary is called; while it is null, or has no numbers plans, a
     * build adds no models.
     */
    @Nullable private PlansSummary plansSummary;

    /**
     * Holds only the summary's extras of purchase type CONTENT_SERVICE_TYPE. It is rebuilt from
     * scratch on every setPlansSummary call.
     */
    @Nullable private ExtraList filteredExtras;

    /**
     * Uses identity rather than equals, so each PlanDetails object has its value overwritten with
     * its group sum at most once, even across repeated builds over the same objects.
     */
    private final Set<PlanDetails> summedPromotions =
            Collections.newSetFromMap(new IdentityHashMap<>());

    public ActivationPlanController() {

    }

    /**
     * Adds the plan section before the promotion sections, so plan rows appear above promotions in
     * the list.
     */
    @Override
    protected void buildModels() {
        if (plansSummary == null || plansSummary.getNumbersPlans() == null) return;

        final SavedNumbersPlans numbersPlans = plansSummary.getNumbersPlans();

        setupPlans(plansSummary, numbersPlans);

        // Both branches add free promotions and content services. The first also shows
        // content-service plans found in getPlans and only offers upselling when the user already
        // has some content service.
        if (EndpointConfig.isDebugLogging()) {
            setupPromotionsForKuwait(numbersPlans);
        } else {
            setupPromotions(numbersPlans);
        }

    }

    /**
     * Picks one of three layouts. With regular plans it adds a header, the renewable plans and a
     * validity row; without them but with premium promotions it adds a header and those
     * promotions; otherwise it adds nothing.
     */
    private void setupPlans(PlansSummary plansSummary, SavedNumbersPlans numbersPlans) {

        if (plansSummary.hasPlans()) {
            //Title
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.Plan)
                    .setPlansSummary(plansSummary)
                    .id("plan_header")
                    .addTo(this);

            // 1day , 1 month, .etc
            int planDuration = Stream.of(numbersPlans.getPlans())
                    .filter(planDetails -> planDetails.getPlanType() == defaultPlanType)
                    .findFirst()
                    .get()
                    .getPlanValidity();

            // planDuration is taken from the first plan whose type equals defaultPlanType. get()
            // throws if no such plan exists, so the summary must contain one. The localized text
            // is looked up by a key built from the product code, that duration and the commitment
            // period.
            String validityKey = LocaleStrings.buildCommitmentKey(
                    numbersPlans.getProductCode(),
                    planDuration,
                    plansSummary.getPlanCommitmentPeriod()
            );
            String validity = LocaleStrings.getStringFromLokaliseOrResources(
                    context,
                    validityKey
            );

            // When no localized text exists, the period is computed in days. For example, a
            // duration of 30 with a commitment period of 12 gives 360, formatted with the day
            // plural.
            if (TextUtils.isEmpty(validity)) {
                int commitmentValidity =
                        planDuration *
                                plansSummary.getPlanCommitmentPeriod();
                validity = context.getResources().getQuantityString(
                        R.plurals.general_plural_day,
                        commitmentValidity,
                        commitmentValidity
                );
            }

            // In this branch only renewable plans of type VOICE_LOCAL, DATA or VOICE_INTERNATIONAL
            // are shown, and the validity row is optional.
            if (EndpointConfig.isDebugLogging()) {
                Stream.of(numbersPlans.getRenawablePlans())
                        .sortBy(PlanDetails::getPlanType)
                        .filter(renawablePlan -> EnumUtils.containsEnum(
                                renawablePlan.getPlanType(),
                                PlanType.VOICE_LOCAL,
                                PlanType.DATA,
                                PlanType.VOICE_INTERNATIONAL
                        ))
                        .forEachIndexed((i, planDetails) -> {
                            // The divider index is checked against the count of the filtered list,
                            // not the full list. With three matching plans out of five, the row at
                            // i = 2 hides its divider.
                            new PlanItemModel()
                                    .setPlanDetails(planDetails)
                                    .setHideDivider(i == Stream.of(numbersPlans.getRenawablePlans())
                                            .filter(p -> EnumUtils.containsEnum(
                                                    p.getPlanType(),
                                                    PlanType.VOICE_LOCAL,
                                                    PlanType.DATA,
                                                    PlanType.VOICE_INTERNATIONAL
                                            ))
                                            .count() - 1)
                                    .setPlansSummary(plansSummary)
                                    .id(i + " " + planDetails.getPlanType())
                                    .addTo(this);
                        });

                       // A commitment period of zero or less means no validity row is added in
                       // this branch.
                       if (plansSummary.getPlanCommitmentPeriod() > 0) {
                           new PlanItemValidityModel().id("validity period")
                                   .setValidity(validity)
                                   .addTo(this);
                       }

            } else {
                // Every renewable plan is shown here. The last index, size - 1, hides its divider,
                // and the validity row is always added.
                Stream.of(numbersPlans.getRenawablePlans())
                        .sortBy(PlanDetails::getPlanType)
                        .forEachIndexed((i, planDetails) -> {
                            new PlanItemModel()
                                    .setPlanDetails(planDetails)
                                    .setHideDivider(i == numbersPlans.getRenawablePlans().size() - 1)
                                    .setPlansSummary(plansSummary)
                                    .id(i + " " + planDetails.getPlanType())
                                    .addTo(this);
                        });

                new PlanValidityModel().setValidity(validity)
                        .id("plan_validity")
                        .addTo(this);
            }
        } else if (ListUtils.isNotEmpty(plansSummary.getNumberPremiumPromotions())) {

            // Reached only when the summary reports no plans; premium promotions then take the
            // plan section's place, with no validity row.
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.Plan)
                    .setPlansSummary(plansSummary)
                    .id("plan_header_premium")
                    .addTo(this);

            Stream.of(
                    plansSummary.getNumberPremiumPromotions()
            ).sortBy(PlanDetails::getPlanType)
                    .forEachIndexed((i, planDetails) -> {
                        // Ids combine index and plan type, for example "0 DATA", so that rows stay
                        // distinct within a build.
                        new PlanItemModel()
                                .setPlanDetails(planDetails)
                                .setPlansSummary(plansSummary)
                                .setHideDivider(
                                        i == plansSummary
                                                .getNumberPremiumPromotions()
                                                .size() - 1
                                )
                                .id(i + " " + planDetails.getPlanType())
                                .addTo(this);
                    });

        }
    }

    /**
     * Adds nothing when the summary has no promotions. Free promotions and content services are
     * each shown only if at least one promotion of their types exists.
     */
    private void setupPromotions(SavedNumbersPlans numbersPlans) {
        if (ListUtils.isNullOrEmpty(numbersPlans.getPromotions())) return;

        // Free promotions are those of type VOICE_ON_NET or DATA_SOCIAL.
        final ArrayList<PlanDetails> freePromotions =
                PromotionPlanUtils.getPromotionPlansOfTypes(
                        numbersPlans.getPromotions(),
                        PlanType.VOICE_ON_NET,
                        PlanType.DATA_SOCIAL
                );

        if (ListUtils.isNotEmpty(freePromotions)) {
            //Free Promotions Title
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.FreePromotion)
                    .id("plan_promotions")
                    .addTo(this);

            // Show Free
            Stream.of(freePromotions)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEachIndexed((i, entry) -> {

                        // Promotions are grouped by plan type and each group is shown as a single
                        // row. That row uses the group's first element, whose value becomes the
                        // sum of PlanValueMapper over the whole group, first element included.
                        final PlanDetails planDetails = entry.getValue().get(0);
                        if (summedPromotions.add(planDetails)) planDetails.setValue((float) Stream.of(entry.getValue())
                                .mapToDouble(new PlanValueMapper()).sum());
                        new PromotionItemModel()
                                .setPromotionDetails(planDetails)
                                .id("promotion" + i + " " + planDetails.getId())
                                .addTo(this);

                    });
        }

        // Content-service promotions are gathered here, and the extras from filteredExtras are
        // added alongside them under the same header.
        final List<PlanDetails> contentServicePromotions = PromotionPlanUtils
                .getPromotionPlansOfTypes(
                        numbersPlans.getPromotions(),
                        PlanDescriptionHelper.getContentServiceTypes()
                );

        if (ListUtils.isNotEmpty(contentServicePromotions)) {

            // Collects the content-service plan types the user already has, taken from both the
            // promotions and the extras; it decides which types are offered for upselling.
            final List<PlanType> currentUserPlans = new ArrayList<>();

            final List<PlanType> missingUpsellPlanTypes = new ArrayList<>();

            //Content Services Title
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.ContentService)
                    .id("plan_content_service")
                    .addTo(this);

            // Show Content Services
            Stream.of(contentServicePromotions)
                    .forEachIndexed((i, planDetails) -> {

                        new PromotionOptionalItemModel()
                                .promotionDetails(planDetails)
                                .selectionListener(selectionListener)
                                .id("service" + i + " " + planDetails.getId())
                                .addTo(this);

                        currentUserPlans.add(planDetails.getPlanType());

                    });

            // Each extra's id is its value. An extra whose getPlanTypePerExtra() is null is still
            // shown, but it does not count as an owned plan type.
            if (ListUtils.isNotEmpty(filteredExtras)) {

                Stream.of(filteredExtras)
                        .forEachIndexed((i, extra) -> {

                            new ContentServiceModelBuilder()
                                    .extra(extra)
                                    .selectionListener(selectionListener)
                                    .id(extra.getValue())
                                    .addTo(this);

                            final PlanType planType = extra.getPlanTypePerExtra();

                            if (planType != null) currentUserPlans.add(planType);
                        });
            }

            // Content services the user doesn't have yet are offered for upselling
            if (!currentUserPlans.contains(PlanType.ANGHAMI_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.ANGHAMI_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.STARZPLAY_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.STARZPLAY_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.OSN_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.OSN_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.UFC_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.UFC_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.DISCOVERY_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.DISCOVERY_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.BLUTV_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.BLUTV_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.STC_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.STC_CONTENT_SERVICE);
            }

            // The upselling row is added whenever at least one of the seven checked
            // content-service types is missing.
            if (ListUtils.isNotEmpty(missingUpsellPlanTypes)){
                new UpsellingAddMoreModel()
                        .id("add_upselling_promo")
                        .includePlanTypes(missingUpsellPlanTypes)
                        .selectionListener(selectionListener)
                        .addTo(this);
            }

        }
    }

    /**
     * Same layout as setupPromotions, with three differences. Content-service plans from getPlans
     * are listed after the promotions of those types. Only promotion-charged entries count as
     * owned. The upselling row needs at least one owned type.
     */
    private void setupPromotionsForKuwait(SavedNumbersPlans numbersPlans) {
        // Content-service plans already included among the user's plans, which are shown together
        // with content-service promotions.
        final List<PlanDetails> inbuit = Stream.of(numbersPlans.getPlans())
                .filter(planDetails -> EnumUtils.containsEnum(
                        planDetails.getPlanType(),
                        PlanDescriptionHelper.getContentServiceTypes()
                ))
                .toList();


        // Returns early only when there are neither promotions nor such included plans, so the
        // next steps can run with promotions null or empty.
        if (ListUtils.isNullOrEmpty(numbersPlans.getPromotions())
                && ListUtils.isNullOrEmpty(inbuit)) {
            return;
        }

        final ArrayList<PlanDetails> freePromotions =
                PromotionPlanUtils.getPromotionPlansOfTypes(
                        numbersPlans.getPromotions(),
                        PlanType.VOICE_ON_NET,
                        PlanType.DATA_SOCIAL
                );

        if (ListUtils.isNotEmpty(freePromotions)) {
            //Free Promotions Title
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.FreePromotion)
                    .id("plan_promotions")
                    .addTo(this);

            // Show Free
            Stream.of(freePromotions)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEachIndexed((i, entry) -> {

                        final PlanDetails planDetails = entry.getValue().get(0);
                        // The identity set guards this overwrite, so a rebuild with the same
                        // objects does not replace the value a second time.
                        if (summedPromotions.add(planDetails)) planDetails.setValue((float) Stream.of(entry.getValue())
                                .mapToDouble(new PlanValueMapper()).sum());
                        new PromotionItemModel()
                                .setPromotionDetails(planDetails)
                                .id("promotion" + i + " " + planDetails.getId())
                                .addTo(this);

                    });
        }

        List<PlanDetails> contentServicePromotions = PromotionPlanUtils
                .getPromotionPlansOfTypes(
                        numbersPlans.getPromotions(),
                        PlanDescriptionHelper.getContentServiceTypes()
                );

        // The included plans are appended after the promotions, or used alone when the promotion
        // lookup returns null.
        if (contentServicePromotions != null) {
            //inbuilt
            contentServicePromotions.addAll(inbuit);
        } else {
            //inbuilt
            contentServicePromotions = inbuit;
        }
        if (ListUtils.isNotEmpty(contentServicePromotions)) {
            final List<PlanType> currentUserPlans = new ArrayList<>();

            final List<PlanType> missingUpsellPlanTypes = new ArrayList<>();

            //Content Services Title
            new PlanHeaderModel()
                    .setType(PlanHeaderBaseModel.PlanHeaderType.ContentService)
                    .id("plan_content_service")
                    .addTo(this);

            // Show Content Services
            Stream.of(contentServicePromotions)
                    .forEachIndexed((i, planDetails) -> {

                        new PromotionOptionalItemModel()
                                .promotionDetails(planDetails)
                                .selectionListener(selectionListener)
                                .id("service" + i + " " + planDetails.getId())
                                .addTo(this);

                        // Only entries charged as BundleType.Promotion count as owned. Entries
                        // with other charging types are shown but stay eligible for upselling.
                        if (planDetails.getChargingType() == BundleType.Promotion)
                            currentUserPlans.add(planDetails.getPlanType());

                    });

            if (ListUtils.isNotEmpty(filteredExtras)) {

                Stream.of(filteredExtras)
                        .forEachIndexed((i, extra) -> {

                            new ContentServiceModelBuilder()
                                    .extra(extra)
                                    .selectionListener(selectionListener)
                                    .id(extra.getValue())
                                    .addTo(this);

                            final PlanType planType = extra.getPlanTypePerExtra();

                            if (planType != null) currentUserPlans.add(planType);
                        });
            }

            // Content services the user doesn't have yet are offered for upselling
            if (!currentUserPlans.contains(PlanType.ANGHAMI_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.ANGHAMI_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.STARZPLAY_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.STARZPLAY_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.OSN_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.OSN_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.UFC_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.UFC_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.DISCOVERY_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.DISCOVERY_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.BLUTV_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.BLUTV_CONTENT_SERVICE);
            }

            if (!currentUserPlans.contains(PlanType.STC_CONTENT_SERVICE)) {
                missingUpsellPlanTypes.add(PlanType.STC_CONTENT_SERVICE);
            }

            // Unlike setupPromotions, the row is added only when the user already owns some
            // content service and at least one of the seven types is still missing.
            if (ListUtils.isNotEmpty(currentUserPlans)){
                new UpsellingAddMoreModel()
                        .id("add_upselling_promo")
                        .includePlanTypes(missingUpsellPlanTypes)
                        .selectionListener(selectionListener)
                        .addIf(ListUtils.isNotEmpty(missingUpsellPlanTypes),this);
            }

        }
    }

    /**
     * @param defaultPlanType the plan type whose validity is used for the shown plan period
     */
    public void setPlansSummary(Context context,
                                PlansSummary plansSummary,
                                PlanType defaultPlanType) {
        // Assigned before requesting a build, because setupPlans reads context and defaultPlanType
        // during the build.
        this.context = context;
        this.defaultPlanType = defaultPlanType;
        this.plansSummary = plansSummary;
        // plansSummary and its extras list must be non-null, since the loop below dereferences
        // both.
        this.filteredExtras = new ExtraList();
        for (Extra extra : plansSummary.getExtrasList()) {
            if (extra.getType() == PurchaseType.CONTENT_SERVICE_TYPE)
                filteredExtras.add(extra);
        }
        // Schedules buildModels, which then reads the fields assigned above.
        requestModelBuild();
    }

    /**
     * Does not request a rebuild; models built earlier keep the previous listener until the next
     * build.
     */
    public void setSelectionListener(PlanCallbacks selectionListener) {
        this.selectionListener = selectionListener;
    }
}
