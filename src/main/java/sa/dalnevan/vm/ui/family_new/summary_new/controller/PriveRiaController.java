/*
 * Builds an Epoxy summary of the plans chosen for several SIM cards. For each card with saved
 * plans it adds a plan header, voice and data items and a validity line, then free promotions and
 * content services. setPlansSummary supplies the cards, the commitment period in months, the
 * default plan type and the context, and triggers a build. buildModels walks the cards in order
 * and records the current index in a field that setupPlans and setupPromotions fold into every
 * model id, so the same plan on two cards yields distinct ids.
 */
package sa.dalnevan.vm.ui.family_new.summary_new.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.priveria.ui.BasePlanSummaryModel;
import app.priveria.ui.PriveRiaHeaderModel;
import app.priveria.ui.PriveRiaItemModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ExtraList;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.summary.controller.PlanValidityModel;
import sa.dalnevan.vm.ui.summary.controller.PromotionItemModel;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;

import plan.listener.PlanCallbacks;

import app.ui.promotion.ContentServiceModelBuilder;
import app.ui.promotion.PromotionOptionalItemModel;

import international.PlanValueMapper;

public class PriveRiaController extends EpoxyController {

    @Nullable
    private List<SimCard> simCards;
    private Context context;
    private PlanType defaultPlanType;
    private int planCommitmentPeriod;
    private PlanCallbacks selectionListener;
    /**
     * Index of the card whose models are being built; buildModels sets it before each card so ids
     * stay distinct across cards.
     */
    private int currentSimIndex;

    private void setupPromotions(SavedNumbersPlans savedPlanDetails, ExtraList extraList, int months) {
        List<PlanType> contentServicePlan = new ArrayList<>();
        List<PlanDetails> contentPromotion = new ArrayList<>();

        // Without promotions, neither the free promotion section nor the content service section
        // is built, so content extras are dropped too.
        if (ListUtils.isEmpty(savedPlanDetails.getPromotions())) {
            return;
        }

        // Only voice on-net and social data promotions go into the free promotion section; content
        // service types are collected separately below.
        ArrayList<PlanDetails> promotionPlans = PromotionPlanUtils.getPromotionPlansOfTypes(
                savedPlanDetails.getPromotions(),
                PlanType.VOICE_ON_NET,
                PlanType.DATA_SOCIAL
        );

        if (ListUtils.isNotEmpty(promotionPlans)) {
            new PriveRiaHeaderModel()
                    .type(BasePlanSummaryModel.HeaderType.FreePromotion)
                    .id("plan_promotions" + currentSimIndex)
                    .addTo(this);

            // Promotions of the same plan type are shown as one item with their values summed.
            Stream.of(promotionPlans)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEachIndexed((i, it) -> {

                        // A copy of the first promotion of each type carries the combined value,
                        // narrowed to float, so a rebuild sums the promotions' own values again.
                        PlanDetails planDetails = (PlanDetails) it.getValue().get(0).clone();
                        planDetails.setValue((float) Stream.of(it.getValue()).mapToDouble(new PlanValueMapper()).sum());

                        // Ids join the card index, the group position and the copy's id, so a
                        // group of the same type on another card still gets a distinct id.
                        new PromotionItemModel()
                                .setPromotionDetails(planDetails)
                                .id("promotion" + currentSimIndex + " " + i + " " + planDetails.getId())
                                .addTo(this);

                    });
        }

        contentPromotion.addAll(
                PromotionPlanUtils.getPromotionPlansOfTypes(
                        savedPlanDetails.getPromotions(),
                        PlanDescriptionHelper.getContentServiceTypes()
                ));

        if (ListUtils.isNotEmpty(contentPromotion)) {

            new PriveRiaHeaderModel()
                    .type(BasePlanSummaryModel.HeaderType.ContentService)
                    .id("plan_content_service" + currentSimIndex)
                    .addTo(this);

            Stream.of(contentPromotion)
                    .forEachIndexed((i, promotionDetail) -> {

                        new PromotionOptionalItemModel()
                                .promotionDetails(promotionDetail)
                                .id("service" + currentSimIndex + " " + i + " " + promotionDetail.getId())
                                .addTo(this);

                        contentServicePlan.add(promotionDetail.getPlanType());

                    });

            // Content service extras are listed only when at least one content service promotion
            // exists, and each is keyed by card index and the extra's value.
            if (ListUtils.isNotEmpty(extraList)) {

                Stream.of(extraList)
                        .filter(extra -> extra.getType() == PurchaseType.CONTENT_SERVICE_TYPE)
                        .forEachIndexed((index, extra) ->  {
                            new ContentServiceModelBuilder()
                                    .extra(extra)
                                    .id(currentSimIndex + " " + extra.getValue())
                                    .addTo(this);
                        });

            }

        }
    }

    @Override
    protected void buildModels() {

        if (ListUtils.isEmpty(simCards)) {
            return;
        }

        Stream.of(simCards)
                .forEachIndexed((simIndex, simCard) -> {

                    currentSimIndex = simIndex;

                    // if plans are available
                    if (simCard.hasPlans()) {

                        // This return leaves only the lambda, so a card with plans but no saved
                        // details is skipped while later cards are still built.
                        if (simCard.getNumbersPlans() == null) {
                            return;
                        }

                        SavedNumbersPlans savedPlanDetails = simCard.getNumbersPlans();

                        setupPlans(simCard, savedPlanDetails);
                        setupPromotions(savedPlanDetails, simCard.getExtrasList(), planCommitmentPeriod);

                    }
                });
    }

    private void setupPlans(SimCard simCard, SavedNumbersPlans savedNumbersPlans) {


        // Repeats the caller's hasPlans check, so nothing is added for a card without plans.
        if (simCard.hasPlans()) {

            new PriveRiaHeaderModel()
                    .type(BasePlanSummaryModel.HeaderType.Plan)
                    .planPrice(savedNumbersPlans.getOriginalPrice())
                    .planCode(savedNumbersPlans.getPlanCode())
                    .id("plan_header" + currentSimIndex)
                    .addTo(this);

            // Sorting runs before the filter, so only voice local and data plans remain, ordered
            // by plan type. Each item also receives all of the card's promotions.
            Stream.of(savedNumbersPlans.getPlans())
                    .sortBy(PlanDetails::getPlanType)
                    .filter(plan -> plan.getPlanType() == PlanType.VOICE_LOCAL || plan.getPlanType() == PlanType.DATA)
                    .forEachIndexed((i, planDetails) -> {

                        new PriveRiaItemModel()
                                .planDetails(planDetails)
                                .promotions(savedNumbersPlans.getPromotions())
                                .id(currentSimIndex + " " + i + " " + planDetails.getPlanType())
                                .addTo(this);

                    });

            // Needs a saved plan of defaultPlanType: the Optional's get throws
            // NoSuchElementException when none matches.
            PlanDetails selectedPlanDetail = Stream.of(savedNumbersPlans.getPlans())
                    .filter(plan -> plan.getPlanType() == defaultPlanType)
                    .findFirst()
                    .get();

            // The localized validity text is looked up by a key built from the product code, that
            // plan's validity and the commitment period.
            String commitmentKey = LocaleStrings.buildCommitmentKey(savedNumbersPlans.getProductCode(), selectedPlanDetail.getPlanValidity(), planCommitmentPeriod);

            String validityText = LocaleStrings.getStringFromLokaliseOrResources(this.context, commitmentKey);

            // Falls back to the plain number of days when no text exists for the key.
            if (TextUtils.isEmpty(validityText)) {
                // E.g. a validity of 30 with a 3-month period gives 90, used both to choose the
                // plural form and as its argument.
                int days = selectedPlanDetail.getPlanValidity() * planCommitmentPeriod;
                validityText = this.context.getResources().getQuantityString(R.plurals.general_plural_day, days, days);
            }

            new PlanValidityModel()
                    .setValidity(validityText)
                    .id("plan_validity" + currentSimIndex)
                    .addTo(this);
        }
    }

    /**
     * Every input buildModels uses comes from here, so calling this again replaces the whole
     * summary on the next build. Months is both the commitment period in the validity key and the
     * multiplier for the days fallback.
     */
    public void setPlansSummary(Context context, List<SimCard> cards, int months, PlanType defaultPlanType, PlanCallbacks listener) {
        this.simCards = cards;
        this.context = context;
        this.defaultPlanType = defaultPlanType;
        this.planCommitmentPeriod = months;
        this.selectionListener = listener;

        requestModelBuild();
    }
}
