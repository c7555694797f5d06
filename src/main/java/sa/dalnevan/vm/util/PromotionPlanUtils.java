/*
 * Turns promotions, pricing tables, plan summaries and current-plan bundles into lists of
 * PlanDetails, and into derived numbers such as summed values, durations and billing counts; it
 * also regroups offer lists. Most list builders follow one pattern. A null or empty input returns
 * null. Promotions are filtered by PromotionType or PlanType. Each promotion that has a
 * promotional plan then copies its code, and in some cases charging type Promotion and extended
 * validity, onto that plan, which is appended to a new list, so no matches give an empty list
 * rather than null. Numeric helpers convert a plan's value and unit through UsageValueFactory,
 * returning 0 or an empty string when nothing matches. Every method is static and there are no
 * fields, so calls need no order.
 */
package sa.dalnevan.vm.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import international.PlanValueMapper;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;

public class PromotionPlanUtils {

    /**
     * Returns null only when promotions is null or empty. Otherwise every promotion is visited in
     * order, and each one that has a promotional plan adds that plan with the promotion's code
     * set, so a list of plan-less promotions gives an empty list.
     */
    @Nullable
    public static List<PlanDetails> getAllPromotionPlans(List<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return null;
        }

        // A plain copy with no filter, so every promotion reaches addPromotionPlanCode.
        List<Promotion> supportedPromotions = Stream.of(promotions).toList();
        List<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(supportedPromotions)) {
            Stream.of(supportedPromotions)
                    .forEach(promotion -> addPromotionPlanCode(planDetailsList, promotion));
        }
        return planDetailsList;
    }

    /**
     * Sets only the promotion code on the plan; charging type and extended validity stay as they
     * were, unlike addPromotionPlanFull.
     */
    private static void addPromotionPlanCode(List<PlanDetails> planDetailsList, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetailsList.add(planDetail);
        }
    }

    /**
     * Selects VOICE_ON_NET and DATA_SOCIAL plans through getPromotionPlansOfTypes, which also sets
     * code, extended validity and charging type Promotion on them, and then collapses them to one
     * entry per plan type. Example: three VOICE_ON_NET plans and one DATA_SOCIAL plan yield two
     * entries; each is a copy of the first plan of its group and carries the sum of
     * PlanValueMapper's results over that group.
     */
    @Nullable
    public static List<PlanDetails> getMergedVoiceAndDataPlans(ArrayList<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return null;
        }

        // The null-or-empty check above rules out this call's own null branch, so the result here
        // is a list, possibly empty.
        ArrayList<PlanDetails> promotionalPlans = getPromotionPlansOfTypes(promotions, PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL);
        List<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(promotionalPlans)) {
            // One plan per plan type, carrying the summed value of its group
            Stream.of(promotionalPlans)
                    .sortBy(PlanDetails::getPlanType)
                    .groupBy(PlanDetails::getPlanType)
                    .forEach(plan -> mergeEntryPlans(planDetailsList, plan));
        }

        return planDetailsList;
    }

    /**
     * A copy of the first plan of the group is the merged entry. Its value is the group sum
     * narrowed to float, and the other plans of the group are left out of the result.
     */
    private static void mergeEntryPlans(List<PlanDetails> planDetailsList, Map.Entry<PlanType, List<PlanDetails>> plan) {
        // get(0) cannot fail, because groupBy only creates a group for a plan type that has at
        // least one member.
        final PlanDetails firstPlan = (PlanDetails) plan.getValue().get(0).clone();
        final double sumValue = Stream.of(plan.getValue())
                .mapToDouble(new PlanValueMapper())
                .sum();
        // The cast narrows the double sum to float, so very large sums lose precision.
        firstPlan.setValue((float) sumValue);

        planDetailsList.add(firstPlan);
    }

    /**
     * Returns null for null or empty input. Otherwise it returns the plans of the promotions that
     * pass isContentServicePromotion, each with its promotion code set and no other field touched.
     */
    @Nullable
    public static List<PlanDetails> getContentServicePlans(List<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return null;
        }


        List<Promotion> supportedPromotions = Stream.of(promotions)
                .filter(PromotionPlanUtils::isContentServicePromotion)
                .toList();

        List<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(supportedPromotions)) {
            Stream.of(supportedPromotions)
                    .forEach(promotion -> addPromotionPlanWithCodeOnly(planDetailsList, promotion));


        }


        return planDetailsList;
    }

    /**
     * Accepts the seven content-service plan types listed, plus DATA_SOCIAL. A promotion whose
     * plan type is anything else, null included, is dropped, because each == test is false.
     */
    private static boolean isContentServicePromotion(Promotion promotion) {
        return promotion.getPromotionPlanType() == PlanType.ANGHAMI_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.STARZPLAY_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.STC_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.OSN_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.UFC_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.DISCOVERY_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.BLUTV_CONTENT_SERVICE
                || promotion.getPromotionPlanType() == PlanType.DATA_SOCIAL;
    }

    /**
     * Does the same work as addPromotionPlanCode: only the promotion code is copied onto the plan.
     */
    private static void addPromotionPlanWithCodeOnly(List<PlanDetails> planDetailsList, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetailsList.add(planDetail);
        }
    }

    /**
     * Keeps the promotions whose plan type EnumUtils.containsEnum finds among promoPlanTypes. For
     * each one with a plan, it sets the code, charging type Promotion and extended validity, which
     * gives the same result as getPromotionPlansOfTypes for the same arguments.
     */
    public static ArrayList<PlanDetails> getPromotionPlansWithTypes(List<Promotion> promotions, PlanType... promoPlanTypes) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return null;
        }

        List<Promotion> supportedPromotions = Stream.of(promotions)
                .filter(promotion -> EnumUtils.containsEnum(promotion.getPromotionPlanType(), promoPlanTypes))
                .toList();

        ArrayList<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(supportedPromotions)) {
            Stream.of(supportedPromotions)
                    .forEach(promotion -> addPromotionPlanFull(planDetailsList, promotion));
        }


        return planDetailsList;
    }

    /**
     * Sets three fields on the plan before adding it: the promotion code, charging type Promotion
     * and the promotion's extended validity.
     */
    private static void addPromotionPlanFull(ArrayList<PlanDetails> planDetailsList, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetail.setChargingType(BundleType.Promotion);
            planDetail.setExtendedValidity(promotion.getExtendedValidity());
            planDetailsList.add(planDetail);
        }
    }

    /**
     * Reads the promotions from the pricing table. Returns null when the table is null or holds no
     * promotions, otherwise a new list, possibly empty, of the matching plans.
     */
    @Nullable
    public static ArrayList<PlanDetails> getTablePromotionPlansOfTypes(PackagesPricingTable packagesPricingTable, PlanType... promoPlanTypes) {
        if (packagesPricingTable == null || ListUtils.isNullOrEmpty(packagesPricingTable.getPromotions())) {
            return null;
        }

        List<Promotion> supportedPromotions = Stream.of(packagesPricingTable.getPromotions())
                .filter(promotion -> EnumUtils.containsEnum(promotion.getPromotionPlanType(), promoPlanTypes))
                .toList();

        ArrayList<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(supportedPromotions)) {
            Stream.of(supportedPromotions)
                    .forEach(promotion -> addPromotionPlanWithValidityAndCharge(planDetailsList, promotion));
        }


        return planDetailsList;
    }

    /**
     * Sets the same three fields as addPromotionPlanFull.
     */
    private static void addPromotionPlanWithValidityAndCharge(ArrayList<PlanDetails> planDetailsList, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetail.setChargingType(BundleType.Promotion);
            planDetail.setExtendedValidity(promotion.getExtendedValidity());
            planDetailsList.add(planDetail);
        }
    }

    /**
     * Delegates unchanged to getPromotionPlansOfTypes. Keep it apart from the one-argument
     * overload taking a PackagesPricingTable, which applies no type filter.
     */
    @Nullable
    public static ArrayList<PlanDetails> getPromotionalPlans(List<Promotion> promotions, PlanType... promoPlanTypes) {
        return getPromotionPlansOfTypes(promotions, promoPlanTypes);
    }

    /**
     * Called by getMergedVoiceAndDataPlans and getPromotionalPlans. Returns null only for null or
     * empty promotions.
     */
    public static ArrayList<PlanDetails> getPromotionPlansOfTypes(List<Promotion> promotions, PlanType... promoPlanTypes) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return null;
        }

        ArrayList<Promotion> supportedPromotions = (ArrayList<Promotion>) Stream.of(promotions)
                .filter(promotion -> EnumUtils.containsEnum(promotion.getPromotionPlanType(), promoPlanTypes))
                .toList();

        ArrayList<PlanDetails> planDetailsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(supportedPromotions)) {
            Stream.of(supportedPromotions)
                    .forEach(promotion -> addPromotionPlanWithValidity(planDetailsList, promotion));
        }


        return planDetailsList;
    }

    /**
     * Promotions without a plan are skipped, so the result can be shorter than the filtered
     * promotion list.
     */
    private static void addPromotionPlanWithValidity(ArrayList<PlanDetails> plans, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetail.setExtendedValidity(promotion.getExtendedValidity());
            planDetail.setChargingType(BundleType.Promotion);

            plans.add(planDetail);
        }
    }


    /**
     * Filters the plans by their own plan type, not by promotion type. The plans are returned with
     * no fields set, and null comes back for null or empty input.
     */
    public static ArrayList<PlanDetails> filterPlansOfTypes(List<PlanDetails> planDetails, PlanType... planTypes) {
        if (ListUtils.isNullOrEmpty(planDetails)) {
            return null;
        }

        return (ArrayList<PlanDetails>) Stream.of(planDetails)
                .filter(plan -> EnumUtils.containsEnum(plan.getPlanType(), planTypes))
                .toList();
    }

    /**
     * Adds up the values of FREE_PLAN promotions whose plan type equals planType, each converted
     * through UsageValueFactory from value and unit. Returns 0 when either argument is null or
     * nothing matches.
     */
    public static float sumPromotionValues(List<Promotion> promotions, final PlanType planType) {
        float value = 0;
        if (promotions != null && planType != null) {

            boolean isDoublePromotionFound = false;
            List<Promotion> promotions1 = Stream.of(promotions)
                    .filter(promotion -> isFreePromotionPlanOfType(planType, promotion))
                    .toList();

            if (ListUtils.isNotEmpty(promotions1)) {

                // Only the first "double" promotion is counted
                for (Promotion promotion : promotions1) {
                    PlanDetails promotionalPlan = promotion.getPromotionalPlan();
                    if (promotionalPlan != null) {

                        // Example: matching plans with converted values 5 (double), 3 (double) and
                        // 2 (not double), in that order, give 5 + 2 = 7, because once the flag is
                        // set the second double plan is skipped.
                        if (promotionalPlan.isDouble()) {
                            if (!isDoublePromotionFound) {
                                value += UsageValueFactory.create(
                                        promotionalPlan.getValue(), promotionalPlan.getUnit()
                                ).valueFloat();
                                isDoublePromotionFound = promotionalPlan.isDouble();
                            }
                        } else {
                            value += UsageValueFactory.create(
                                    promotionalPlan.getValue(), promotionalPlan.getUnit()
                            ).valueFloat();
                        }
                    }
                }

            }
        }
        return value;
    }

    /**
     * Every match overwrites duration, so the result is the promotion duration of the last
     * matching FREE_PLAN promotion in list order. Example: durations 7, 30 and 14 give 14. Returns
     * 0 for null arguments or no match.
     */
    public static float getLastPromotionDuration(List<Promotion> promotions, final PlanType planType) {
        float duration = 0;
        if (promotions != null && planType != null) {

            List<Promotion> promotions1 = Stream.of(promotions)
                    .filter(promotion -> isFreeTypedPromotion(planType, promotion))
                    .toList();
            if (ListUtils.isNotEmpty(promotions1)) {


                for (Promotion promotion : promotions1) {

                    PlanDetails promotionalPlan = promotion.getPromotionalPlan();
                    if (promotionalPlan != null) {

                        duration = promotionalPlan.getPromotionDuration();
                    }

                }

            }
        }
        return duration;
    }

    /**
     * Applies the same test as isFreePromotionPlanOfType, isFreeTypedPromotion,
     * isFreePromotionMatchingType and isFreePromotionWithPlanType: the promotion is FREE_PLAN, its
     * plan is not null, and the plan type matches exactly.
     */
    private static boolean isFreePlanOfType(PlanType planType, Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN && promotion.getPromotionalPlan() != null
                && promotion.getPromotionalPlan().getPlanType() == planType;
    }

    /**
     * Matches a plan whose value is exactly -1, the same value that sumSummaryPromotionValues
     * singles out for local voice plans. A promotion with no plan never matches.
     */
    private static boolean isUnlimitedPromotion(Promotion promotion) {
        final PlanDetails promotionalPlan = promotion.getPromotionalPlan();
        return promotionalPlan != null && promotionalPlan.getValue() == -1;
    }

    /**
     * Identical to isFreePlanOfType; used by sumPromotionValues.
     */
    private static boolean isFreePromotionPlanOfType(PlanType planType, Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN
                && promotion.getPromotionalPlan() != null
                && promotion.getPromotionalPlan().getPlanType() == planType;
    }

    /**
     * Identical to isFreePlanOfType; used by getLastPromotionDuration.
     */
    private static boolean isFreeTypedPromotion(PlanType planType, Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN
                && promotion.getPromotionalPlan() != null
                && promotion.getPromotionalPlan().getPlanType() == planType;
    }

    /**
     * Looks only at the first promotion flagged by isCVM. If that promotion has no plan, the
     * result is 0 even when a later CVM promotion has one. The value is converted through
     * UsageValueFactory, as in sumPromotionValues.
     */
    public static float getCvmValue(List<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return 0;
        }

        Optional<Promotion> optCVMPromotion = Stream.of(promotions)
                .filter(Promotion::isCVM)
                .findFirst();
        if (optCVMPromotion.isPresent()) {
            Promotion promotion = optCVMPromotion.get();
            PlanDetails planDetail = promotion.getPromotionalPlan();
            if (planDetail != null) {
                return UsageValueFactory.create(
                        planDetail.getValue(), planDetail.getUnit()
                ).valueFloat();
            }
        }

        return 0;
    }

    /**
     * Picks the same first CVM promotion as getCvmValue and returns, as a string, the unit type
     * that UsageValueFactory derives from the plan's value and unit. Returns an empty string when
     * nothing qualifies.
     */
    public static String getCvmUnitTypeName(List<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return "";
        }

        Optional<Promotion> optCVMPromotion = Stream.of(promotions)
                .filter(Promotion::isCVM)
                .findFirst();
        if (optCVMPromotion.isPresent()) {
            Promotion promotion = optCVMPromotion.get();
            PlanDetails planDetail = promotion.getPromotionalPlan();
            if (planDetail != null) {
                return UsageValueFactory.create(
                        planDetail.getValue(), planDetail.getUnit()
                ).getUnitType().toString();
            }
        }

        return "";
    }

    /**
     * Uses the same selection as getCvmValue, but returns the plan's duration cast to int with no
     * UsageValueFactory conversion, or 0.
     */
    public static int getCvmDuration(List<Promotion> promotions) {
        if (ListUtils.isNullOrEmpty(promotions)) {
            return 0;
        }

        Optional<Promotion> optCVMPromotion = Stream.of(promotions)
                .filter(Promotion::isCVM)
                .findFirst();
        if (optCVMPromotion.isPresent()) {
            Promotion promotion = optCVMPromotion.get();
            PlanDetails planDetail = promotion.getPromotionalPlan();
            if (planDetail != null) {
                return (int) planDetail.getDuration();
            }
        }

        return 0;
    }

    /**
     * Subtracts only when value is strictly greater than subtrahend. Examples: (10, 3) gives 7,
     * (3, 3) gives 3 and (2, 5) gives 2.
     */
    public static int subtractIfGreater(int value, int subtrahend) {
        if (value > subtrahend) {
            value -= subtrahend;
        }
        return value;
    }

    /**
     * Delegates to findFreePromotionPlan, so only a free plan of planType whose value is -1 is
     * returned.
     */
    public static Optional<PlanDetails> findPromotionalPlan(List<Promotion> promotions, final PlanType planType) {
        return findFreePromotionPlan(promotions, planType);
    }

    /**
     * Delegates to sumPromotionValues with the same arguments.
     */
    public static float getPromotionalValue(List<Promotion> promotions, final PlanType planType) {
        return sumPromotionValues(promotions, planType);
    }

    /**
     * Delegates to getTablePromotionPlansOfTypes with the same arguments.
     */
    public static ArrayList<PlanDetails> getPlansByTypes(PackagesPricingTable packagesPricingTable, PlanType... promoPlanTypes) {
        return getTablePromotionPlansOfTypes(packagesPricingTable, promoPlanTypes);
    }

    /**
     * Takes the free plans of planType in list order, keeps those that pass isUnlimitedPromotion
     * and returns the first one's plan. Returns empty when an argument is null or nothing
     * qualifies.
     */
    public static Optional<PlanDetails> findFreePromotionPlan(List<Promotion> promotions, final PlanType planType) {
        if (promotions == null || planType == null) {
            return Optional.empty();
        }

        return Stream.of(
                Stream.of(promotions)
                        .filter(promotion -> isFreePlanOfType(planType, promotion))
                        .toList()
        )
                .filter(PromotionPlanUtils::isUnlimitedPromotion)
                .map(Promotion::getPromotionalPlan)
                .findFirst();
    }

    /**
     * Takes every promotion of the table, whatever its type. Returns null when the table or its
     * promotions are missing or empty. findPricingPlans relies on this overload.
     */
    @Nullable
    public static List<PlanDetails> getPromotionalPlans(PackagesPricingTable packagesPricingTable) {
        if (packagesPricingTable == null || ListUtils.isNullOrEmpty(packagesPricingTable.getPromotions())) {
            return null;
        }

        List<PlanDetails> promotionalPlans = new ArrayList<>();
        Stream.of(packagesPricingTable.getPromotions())
                .forEach(promotionItem -> addPromotionPlanWithChargingType(promotionalPlans, promotionItem));

        return promotionalPlans;
    }

    /**
     * Sets charging type Promotion and the promotion code, but leaves extended validity as it was.
     */
    private static void addPromotionPlanWithChargingType(List<PlanDetails> planDetailsList, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails planDetail = promotion.getPromotionalPlan();
            planDetail.setChargingType(BundleType.Promotion);
            planDetail.setPromotionCode(promotion.getPromotionCode());
            planDetailsList.add(planDetail);
        }
    }

    /**
     * Returns null if either list is null or empty, or if PlanDescriptionHelper.findPricingTable
     * finds no table for the product IDs. Otherwise it returns all promotional plans of the table
     * that was found.
     */
    @Nullable
    public static List<PlanDetails> findPricingPlans(List<PackagesPricingTable> tableList, List<Integer> productIDs) {
        if (ListUtils.isNullOrEmpty(tableList) || ListUtils.isNullOrEmpty(productIDs)) {
            return null;
        }

        PackagesPricingTable table = PlanDescriptionHelper.findPricingTable(tableList, productIDs);
        if (table == null) {
            return null;
        }

        return getPromotionalPlans(table);
    }

    /**
     * Example without exactBillingDate: 31 days becomes (31 + 29) / 30 = 2 months, 30 becomes 59 /
     * 30 = 1, and 0 stays 0. With exactBillingDate, the day count is returned unconverted.
     */
    public static int toBillingMonths(int durationDays, boolean exactBillingDate) {
        long daysPerBillingMonth = 30;

        // Rounds the days up to whole billing months unless exactBillingDate is set
        if (!exactBillingDate) {
            // Adding 29 before the integer division makes it a ceiling division by 30.
            durationDays += (int) (daysPerBillingMonth - 1);
            // The compound assignment narrows the long quotient back to int.
            durationDays /= daysPerBillingMonth;
        }

        return durationDays;
    }

    /**
     * Counts 30-day cycles after a 15-day start offset, rounding up. Any duration up to 45 days,
     * including zero and negatives, counts as one cycle.
     */
    public static int toBillingCycles(int durationDays) {
        int billingCycle;
        final int cptBillingStartDay = 15;
        int daysPerBillingCycle = 30;

        if (durationDays <= cptBillingStartDay + daysPerBillingCycle) {
            billingCycle = 1;
        } else {
            // Example: 46 days leaves 31 after the offset, remainder 1, so 31 / 30 + 1 = 2 cycles.
            // 75 leaves 60, remainder 0, so exactly 2. 76 gives 3.
            durationDays -= cptBillingStartDay;
            int balance = durationDays % daysPerBillingCycle;
            if (balance == 0) {
                billingCycle = durationDays / daysPerBillingCycle;
            } else {
                billingCycle = (durationDays / daysPerBillingCycle) + 1;
            }
        }

        return billingCycle;
    }

    /**
     * True only when every plan ID of the local current plans also appears in targetPlanIDs; extra
     * target IDs do not matter. Example: targets [1, 2, 3] with current [2, 3] give true, and with
     * current [2, 4] give false. Any null or empty input gives false.
     */
    public static boolean containsAllCurrentPlanIds(ArrayList<Integer> targetPlanIDs, CurrentPlanInfoBundle currentPlanInfoBundle) {
        if (ListUtils.isNullOrEmpty(targetPlanIDs) ||
                currentPlanInfoBundle == null ||
                currentPlanInfoBundle.getLocal() == null ||
                ListUtils.isNullOrEmpty(currentPlanInfoBundle.getLocal().getListCurrentPlanIDs())) {
            return false;
        }

        return targetPlanIDs.containsAll(currentPlanInfoBundle.getLocal().getListCurrentPlanIDs());
    }

    /**
     * Follows the same rule as getLastPromotionDuration, applied to the summary's numbers plans
     * and only when hasPlans() is true: the duration of the last matching FREE_PLAN promotion
     * wins, otherwise 0.
     */
    public static float getSummaryPromotionDuration(PlansSummary plansSummary, final PlanType planType) {
        float duration = 0;
        if (plansSummary != null && planType != null) {

            if (plansSummary.hasPlans() &&
                    plansSummary.getNumbersPlans() != null &&
                    ListUtils.isNotEmpty(plansSummary.getNumbersPlans().getPromotions())) {

                List<Promotion> promotionList = Stream.of(plansSummary.getNumbersPlans().getPromotions())
                        .filter(promotion -> isFreePromotionMatchingType(planType, promotion))
                        .toList();
                if (ListUtils.isNotEmpty(promotionList)) {

                    for (Promotion promotion : promotionList) {
                        final PlanDetails promotionalPlan = promotion.getPromotionalPlan();
                        if (promotionalPlan != null) {
                            duration = promotionalPlan.getPromotionDuration();
                        }
                    }
                }
            }
        }

        return duration;
    }

    /**
     * Combines two sources. It starts from the converted value of the first premium promotion plan
     * of planType, then adds the converted values of matching FREE_PLAN promotions from the
     * numbers plans. Example: a premium plan of 10 plus free promotions of 5 and 3 gives 18.
     */
    public static float sumSummaryPromotionValues(PlansSummary plansSummary, final PlanType planType) {
        float value = 0;
        if (plansSummary != null && planType != null) {

            if (ListUtils.isNotEmpty(plansSummary.getNumberPremiumPromotions())) {
                // Only the first premium plan of the type counts; later premium plans of the same
                // type are ignored.
                final Optional<PlanDetails> optCurrentPlan = Stream.of(plansSummary.getNumberPremiumPromotions())
                        .filter(plan -> hasPlanType(planType, plan))
                        .findFirst();

                if (optCurrentPlan.isPresent()) {
                    final PlanDetails planDetails = optCurrentPlan.get();
                    value = UsageValueFactory.create(
                            planDetails.getValue(), planDetails.getUnit()
                    ).valueFloat();
                }
            }

            // The free promotions are read only when hasPlans() is true and numbers plans exist;
            // otherwise the premium value alone is returned.
            if (plansSummary.hasPlans() &&
                    plansSummary.getNumbersPlans() != null &&
                    ListUtils.isNotEmpty(plansSummary.getNumbersPlans().getPromotions())) {

                List<Promotion> promotionList = Stream
                        .of(plansSummary.getNumbersPlans().getPromotions())
                        .filter(promotion -> isFreePromotionWithPlanType(planType, promotion))
                        .toList();

                if (ListUtils.isNotEmpty(promotionList)) {

                    for (Promotion promotion : promotionList) {
                        final PlanDetails promotionalPlan = promotion.getPromotionalPlan();
                        if (promotionalPlan != null) {

                            // A local voice promotion with value -1 sets the total to -1
                            if (promotionalPlan.getPlanType() == PlanType.VOICE_LOCAL && promotionalPlan.getValue() == -1) {
                                // This replaces everything summed so far, the premium value
                                // included, while later matching promotions are still added to it.
                                // Example: 10, then -1, then 2 gives 1, so the result depends on
                                // list order.
                                value = -1;
                            } else {
                                value += UsageValueFactory.create(
                                        promotionalPlan.getValue(), promotionalPlan.getUnit()
                                ).valueFloat();
                            }

                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * Identical to isFreePlanOfType; used by getSummaryPromotionDuration.
     */
    private static boolean isFreePromotionMatchingType(PlanType planType, Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN
                && promotion.getPromotionalPlan() != null
                && promotion.getPromotionalPlan().getPlanType() == planType;
    }

    /**
     * Identical to isFreePlanOfType; used by sumSummaryPromotionValues.
     */
    private static boolean isFreePromotionWithPlanType(PlanType planType, Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN
                && promotion.getPromotionalPlan() != null
                && promotion.getPromotionalPlan().getPlanType() == planType;
    }

    private static boolean hasPlanType(PlanType planType, PlanDetails plan) {
        return plan.getPlanType() == planType;
    }

    /**
     * Starts from the premium plans of the local current plans. When the GarviTo list is
     * non-empty, it adds the content-service plans that PlanDescriptionHelper builds from the
     * bundle. If the local part had no current plan details, the helper's list is returned alone.
     * With no local part at all, the result is null.
     */
    @Nullable
    public static List<PlanDetails> getAllCurrentPlans(CurrentPlanInfoBundle currentPlanInfoBundle) {
        if (currentPlanInfoBundle == null||currentPlanInfoBundle.getLocal()==null) {
            return null;
        }

        List<PlanDetails> planDetailsList = collectPremiumCurrentPlans(currentPlanInfoBundle.getLocal());
        if (ListUtils.isNotEmpty(currentPlanInfoBundle.getGarviTo())) {
            if (planDetailsList == null) {
                planDetailsList = PlanDescriptionHelper.getContentServicePlans(currentPlanInfoBundle);
            } else {
                planDetailsList.addAll(PlanDescriptionHelper.getContentServicePlans(currentPlanInfoBundle));
            }
        }
        return planDetailsList;
    }

    /**
     * Flattens the current plans of every CurrentPlanDetails entry, keeping only premium ones, in
     * input order. Returns null for null info or empty details, and an empty list when none are
     * premium.
     */
    @Nullable
    public static List<PlanDetails> collectPremiumCurrentPlans(CurrentPlansInfo currentPlansInfo) {
        if (currentPlansInfo == null || ListUtils.isNullOrEmpty(currentPlansInfo.getCurrentPlansDetails())) {
            return null;
        }

        List<PlanDetails> premiumCurrentPlans = new ArrayList<>();
        Stream.of(currentPlansInfo.getCurrentPlansDetails())
                .forEach(currentPlanDetails -> addPremiumCurrentPlans(premiumCurrentPlans, currentPlanDetails));

        return premiumCurrentPlans;
    }

    /**
     * An entry with a null or empty current-plan list adds nothing.
     */
    private static void addPremiumCurrentPlans(List<PlanDetails> premiumCurrentPlans, CurrentPlanDetails currentPlanDetails) {
        if (ListUtils.isNotEmpty(currentPlanDetails.getCurrentPlans())) {
            final List<PlanDetails> currentPlans = Stream.of(currentPlanDetails.getCurrentPlans())
                    .filter(PlanDetails::getIsPremium)
                    .toList();

            premiumCurrentPlans.addAll(currentPlans);
        }
    }

    /**
     * Keeps only FREE_PLAN promotions and sets charging type Promotion and the code on their
     * plans. Returns null for a null table or one without promotions, and an empty list when none
     * are free or none carry a plan.
     */
    @Nullable
    public static List<PlanDetails> getFreePlanDetails(@Nullable PackagesPricingTable pricingTable) {
        if (pricingTable != null && !ListUtils.isNullOrEmpty(pricingTable.getPromotions())) {

            List<Promotion> promotions = Stream.of(pricingTable.getPromotions())
                    .filter(PromotionPlanUtils::isFreePlanPromotion)
                    .toList();

            List<PlanDetails> planDetails = new ArrayList<>();

            if (ListUtils.isNotEmpty(promotions)) {
                Stream.of(promotions).forEach(promotion -> addFreePromotionPlan(planDetails, promotion));
            }

            return planDetails;
        }

        return null;
    }

    private static boolean isFreePlanPromotion(Promotion promotion) {
        return promotion.getType() == PromotionType.FREE_PLAN;
    }

    private static void addFreePromotionPlan(List<PlanDetails> planDetails, Promotion promotion) {
        if (promotion.getPromotionalPlan() != null) {
            PlanDetails promotionPlan = promotion.getPromotionalPlan();
            promotionPlan.setChargingType(BundleType.Promotion);
            promotionPlan.setPromotionCode(promotion.getPromotionCode());
            planDetails.add(promotionPlan);
        }
    }

    /**
     * Fills in charging type Promotion only where it is null, so a type already set is kept.
     * Returns the same list object it was given, or null for null or empty input.
     */
    @Nullable
    public static List<PlanDetails> applyChargingTypeDefaults(List<PlanDetails> planList) {
        if (ListUtils.isNullOrEmpty(planList)) {
            return null;
        }

        Stream.of(planList)
                .forEach(plan -> setDefaultChargingType(plan));

        return planList;
    }

    private static void setDefaultChargingType(PlanDetails plan) {
        if (plan.getChargingType() == null) {
            plan.setChargingType(BundleType.Promotion);
        }
    }

    /**
     * Builds the output in two passes over offers: first one entry per named group in input order,
     * then one entry per group with a null name. Named groups keep only items that are advertising
     * and not applied; unnamed groups keep every advertising item, applied or not. A group with no
     * qualifying items still yields an entry with an empty list. Example: input [A, unnamed, B]
     * gives [A, B, unnamed].
     */
    public static List<OffersGroupBundleObject> groupOffers(List<OffersGroupBundleObject> offers) {
        final List<OffersGroupBundleObject> groupedOffers = new ArrayList<>();

        Stream.of(offers)
                .filter(PromotionPlanUtils::hasGroupName)
                .forEach(groupOffer -> {
                    // Each group gets its own new item list before its output entry is built.
                    List<OfferItem> advertisingOffers = new ArrayList<>();

                    Stream.of(groupOffer.getItemList())
                            .filter(PromotionPlanUtils::isUnappliedAdvertising)
                            .forEach(advertisingOffer -> addOfferItem(advertisingOffers, advertisingOffer));

                    // Only the group name and the filtered items are passed to the builder; other
                    // fields of the input group are not carried over.
                    groupedOffers.add(OffersGroupBundleObject.newBuilder()
                            .withGroupName(groupOffer.getGroupName())
                            .withOffersList(advertisingOffers)
                            .build());

                });

        // hasGroupName and isUngrouped are exact complements, so each input group is handled by
        // exactly one of the two passes.
        Stream.of(offers)
                .filter(PromotionPlanUtils::isUngrouped)
                .forEach(ungrouped -> addUngroupedAdvertisingOffers(groupedOffers, ungrouped));

        return groupedOffers;
    }

    private static boolean hasGroupName(OffersGroupBundleObject groupOffer) {
        return groupOffer.getGroupName() != null;
    }

    /**
     * An item qualifies only if it is advertising and not yet applied.
     */
    private static boolean isUnappliedAdvertising(OfferItem advertisingOffer) {
        return !advertisingOffer.isApplied() && advertisingOffer.isAdvertising();
    }

    private static void addOfferItem(List<OfferItem> advertisingOffers, OfferItem advertisingOffer) {
        advertisingOffers.add(advertisingOffer);
    }

    private static boolean isUngrouped(OffersGroupBundleObject ungrouped) {
        return ungrouped.getGroupName() == null;
    }

    /**
     * Unlike named groups, applied items are kept here as long as they are advertising, and the
     * new entry keeps a null group name.
     */
    private static void addUngroupedAdvertisingOffers(List<OffersGroupBundleObject> groupedOffers, OffersGroupBundleObject ungrouped) {
        List<OfferItem> advertisingOffers = new ArrayList<>();

        Stream.of(ungrouped.getItemList())
                .filter(OfferItem::isAdvertising)
                .forEach(advertisingOffer -> addAdvertisingItem(advertisingOffers, advertisingOffer));

        groupedOffers.add(OffersGroupBundleObject.newBuilder()
                .withGroupName(null)
                .withOffersList(advertisingOffers)
                .build());
    }

    private static void addAdvertisingItem(List<OfferItem> advertisingOffers, OfferItem advertisingOffer) {
        advertisingOffers.add(advertisingOffer);
    }
}
