/*
 * Builds the change-plan screen as one Epoxy model group whose only child is a vertical carousel,
 * assembled once in the constructor from the change-plan data and the view's state. The
 * companion's setUp functions are each handed to ChangePlanModelHelper.addModels with the same
 * list, and the view state decides what they add. The plan card, and the detail rows in
 * particular, switch between current plans for Empty and Content, the offered bundle for Error,
 * and a current-versus-new comparison for Offline and Loading. All detail builders share one
 * companion-level shading flag that buildCarousel resets before each build.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller

import app.plan.epoxy.ChangePlanTitleEpoxyModel
import app.plan.epoxy.CurrentPlanCardEpoxyModel
import app.plan.epoxy.CurrentPlanDetailsModel
import app.plan.epoxy.UpdatePlanSummaryCardEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import app.view.BaseView
import app.view.ViewState
import app.plan.sixmonth.PlanSelectionPromotionModel
import app.epoxy.plans.PlanUpdateDescriptionModel
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.plans.BundleType
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow
import sa.dalnevan.vm.util.EnumUtils
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.PlanDescriptionHelper
import sa.dalnevan.vm.util.PromotionPlanUtils
import com.annimon.stream.Stream
import java.util.UUID

/**
 * The carousel is built inside the constructor call, so data and state are read once; showing
 * changed data means creating a new group.
 */
class ChangePlanController(data: ChangePlanData?, actions: BaseView?) : EpoxyModelGroup(
    R.layout.layout_model_group_common_change_plan,
    buildCarousel(data, actions)
) {
    companion object {

        /**
         * Shared by every instance and every builder below: each detail row reads it for gray
         * shading and each per-plan row flips it, so rows alternate. As companion state it would
         * carry over between builds, which is why buildCarousel clears it first.
         */
        private var displayFlag: Boolean = false

        private fun buildCarousel(data: ChangePlanData?, actions: BaseView?): EpoxyModel<*> {
            val list = arrayListOf<EpoxyModel<*>>()
            // Reset so every build starts its first detail row with false, whatever value the
            // previous build left behind.
            displayFlag = false

            // Builders are passed in the sequence title, plan card, plan details, content
            // services; each appends to this one list, which becomes the carousel's models below.
            ChangePlanModelHelper.addModels(list, data, actions, ::setUpChangePlanTitle)

            ChangePlanModelHelper.addModels(list, data, actions, ::setUpCurrentPlanCard)

            ChangePlanModelHelper.addModels(list, data, actions, ::setUpCurrentPlanDetails)

            ChangePlanModelHelper.addModels(list, data, actions, ::setUpContentServiceView)

            // The fixed id carousel_plans keeps the outer carousel stable, while the inner models
            // use random UUIDs and so get new ids on every build.
            return VerticalCarouselModel()
                .setModels(list)
                .setPaddingDp(0)
                .id("carousel_plans")
        }

        /**
         * Adds the title in every view state, including when actions is null.
         */
        private fun setUpChangePlanTitle(list: ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?) {
            list.add(
                ChangePlanTitleEpoxyModel()
                    .changePlanData(data)
                    .listener(actions)
                    .id(UUID.randomUUID().toString())
            )
        }
        /**
         * Adds a content-service promotion summary only in Offline state; any other state, or null
         * actions, adds nothing.
         */
        private fun setUpContentServiceView(list: ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?){
            if (actions?.getState() == ViewState.Offline) {
                var promotions = data?.plansBundle?.promotions
                val contentServiceTypes = PlanDescriptionHelper.getContentServiceTypes()
                // Content-service promotions are preferred; bundle plans of those types are the
                // fallback below.
                var contentServicePlans: MutableList<PlanDetails>? =
                    PromotionPlanUtils.getPromotionPlansWithTypes(
                        promotions,
                        *contentServiceTypes
                    )
                if (ListUtils.isEmpty(contentServicePlans)) {
                    contentServicePlans  = mutableListOf()
                    var plans = data?.plansBundle?.plans
                    // plans!! throws a NullPointerException when plansBundle or its plans is null,
                    // which is reached only when no matching promotion was found.
                    for (planDetails in plans!!) {
                        if (PlanDescriptionHelper.isContentServiceType(planDetails.planType)) {
                            contentServicePlans.add(planDetails)
                        }
                    }
                }
                // After the fallback the list is non-null, so this reduces to whether any
                // content-service promotion or plan was found.
                val displayContentService = contentServicePlans != null && !contentServicePlans.isEmpty()
                if (displayContentService) {
                    // At most three promotions are shown in the summary
                    val promotionsToDisplay =
                        if (contentServicePlans!!.size > 3) contentServicePlans.subList(0, 3) else contentServicePlans
                    // Example: five matching plans give subList(0, 3), a view of the first three;
                    // two plans are passed as they are.
                    list.add(
                        PlanSelectionPromotionModel()
                            .setPromotionServices(promotionsToDisplay)
                            .setPlanSelectionType(PlanFlow.SUMMARY)
                            .id(UUID.randomUUID().toString())
                    )
                }
            }
        }

        /**
         * Offline and Loading, the states whose details compare current and new plans, get the
         * update summary card; Empty, Content and Error get the current plan card; any other state
         * or null actions adds no card.
         */
        private fun setUpCurrentPlanCard(list: ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?){
            when (actions?.getState()) {
                ViewState.Offline, ViewState.Loading -> {
                    list.add(
                        UpdatePlanSummaryCardEpoxyModel()
                            .changePlanData(data)
                            .listener(actions)
                            .id(UUID.randomUUID().toString())
                    )
                }
                ViewState.Empty, ViewState.Content, ViewState.Error ->{
                    list.add(
                        CurrentPlanCardEpoxyModel()
                            .changePlanData(data)
                            .listener(actions)
                            .id(UUID.randomUUID().toString())
                    )
                }
                else -> {}
            }
        }

        /**
         * Routes by state to one of three detail builders, each of which adds at most one nested
         * carousel holding all its rows.
         */
        private fun setUpCurrentPlanDetails(list: ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?){
            when (actions?.getState()) {
                ViewState.Empty, ViewState.Content -> {
                    addCurrentPlanModels(list,data,actions)
                }
                ViewState.Error ->{
                    addPlanDetailsModels(list,data,actions)
                }
                ViewState.Offline, ViewState.Loading -> {
                    addPlanModels(list,data)
                }
                else -> {}
            }
        }

        /**
         * Lists the user's current plans, one row per plan type, followed by content-service and
         * CVM rows. Nothing is added when data or its currentPlansInfo is null.
         */
        private fun addCurrentPlanModels(list: java.util.ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?) {
            if (data != null) {
                val planDetails = arrayListOf<EpoxyModel<*>>()
                val currentPlans = data.currentPlansInfo

                if (currentPlans != null) {
                    // The default-plan list is mutated below and dereferenced with !!, so a null
                    // result here throws.
                    val info = PlanDescriptionHelper.getDefaultPlanList(currentPlans)

                    val categories = mutableListOf<PlanDetails>()

                    val premiumCurrentPlans = PromotionPlanUtils.collectPremiumCurrentPlans(currentPlans)


                    // Premium plans are appended after the defaults, so in the dedup below a
                    // default plan wins over a premium plan of the same type.
                    if (premiumCurrentPlans != null && info != null) {
                        info.addAll(premiumCurrentPlans)
                    }


                    // One entry per plan type
                    Stream.of(info!!).forEach {
                        // Keeps only the first info entry of each plan type. Example: info [DATA
                        // default, VOICE_LOCAL default, DATA premium] gives categories [DATA
                        // default, VOICE_LOCAL default].
                        if (Stream.of(categories)
                                .filter { mainItem -> mainItem.planType == it.planType }
                                .findFirst().isEmpty()
                        ) {
                            categories.add(it)
                        }
                    }

                    // Rows are ordered by planType. The filter drops a promotion-charged DATA or
                    // VOICE_LOCAL entry only if getContentServiceTypes includes that type; every
                    // other entry passes.
                    Stream.of(categories)
                        .sortBy { it.planType }
                        .filter {
                            if (EnumUtils.containsEnum(it.planType, PlanType.DATA, PlanType.VOICE_LOCAL)
                                && it.chargingType == BundleType.Promotion
                            ) {
                                !EnumUtils.containsEnum(it.planType, *PlanDescriptionHelper.getContentServiceTypes())
                            } else {
                                true
                            }
                        }
                        .forEach { plan ->
                            val model = CurrentPlanDetailsModel()
                            model.setListener(actions)
                            model.id(plan.id.toLong())
                            // This builder runs only for Empty and Content, so the premium
                            // promotion list is attached to rows in Empty state only.
                            if (actions?.getState() != ViewState.Content) {
                                model.setPromotionList(premiumCurrentPlans)
                            }
                            // Rows alternate their background
                            model.setGrayBackground(displayFlag)
                            // Flipped after each plan row, giving false, true, false and so on;
                            // the content-service and CVM rows after the loop read the flag
                            // without flipping it.
                            displayFlag = !displayFlag
                            // Because categories holds the first info entry of each plan type, the
                            // first match on charging and plan type here is that same entry.
                            val currentPlanInfo = Stream.of(info)
                                .filter { planNewInfo ->
                                    planNewInfo.chargingType == plan.chargingType
                                            && planNewInfo.planType == plan.planType
                                }
                                .findFirst()
                            if (currentPlanInfo.isPresent()) {
                                model.setCurrentPlanInfo(currentPlanInfo.get())
                            }
                            planDetails.add(model)
                        }

                    // Content services for this builder come from the current bundle's garviTo
                    // list, not from currentPlansInfo.
                    var garviTo = data.currentPlansInfoBundle?.garviTo

                    val contentServiceType = PlanDescriptionHelper.getContentServiceTypes()
                    val contentServiceToDisplay =
                        PlanDescriptionHelper.getPlansOfTypes(garviTo, *contentServiceType)

                    if (contentServiceToDisplay != null && ListUtils.isNotEmpty(contentServiceToDisplay)) {
                        // A single service gets a full row with its details and listener; two or
                        // more collapse into one summary row with the fixed id content_service and
                        // no listener or plan info.
                        if (contentServiceToDisplay.size == 1) {
                            planDetails.add(
                                CurrentPlanDetailsModel()
                                    .setListener(actions)
                                    .id(contentServiceToDisplay[0].id)
                                    .setCurrentPlanInfo(contentServiceToDisplay[0])
                                    .setGrayBackground(displayFlag)
                            )
                        } else {
                            planDetails.add(
                                CurrentPlanDetailsModel()
                                    .id("content_service")
                                    .setSimplePromotionPresentation(true)
                                    .setGrayBackground(displayFlag)
                            )
                        }
                    }

                    // The CVM row needs both a positive value and Content state, so Empty state
                    // never shows it.
                    val cvmValue = PromotionPlanUtils.getCvmValue(currentPlans.promotions)

                    if (cvmValue > 0 && actions?.getState() == ViewState.Content) {
                        planDetails.add(
                            CurrentPlanDetailsModel()
                                .setListener(actions)
                                .id(UUID.randomUUID().toString())
                                .setShowCVMPromotions(true)
                                .setCvmData(cvmValue)
                                .setCvmUnit(PromotionPlanUtils.getCvmUnitTypeName(currentPlans.promotions))
                                .setCvmDuration(PromotionPlanUtils.getCvmDuration(currentPlans.promotions))
                                .setGrayBackground(displayFlag)
                        )
                    }

                    // All rows are wrapped in one nested carousel with padding 0, added as a
                    // single entry of the outer list.
                    list.add(
                        VerticalCarouselModel()
                            .id(UUID.randomUUID().toString())
                            .setPaddingDp(0)
                            .setModels(planDetails)
                    )
                }

            }
        }

        /**
         * Error-state details, built from the offered plans bundle rather than the current plans:
         * default plans plus DATA_SOCIAL and VOICE_ON_NET promotions, then a content-service row.
         * The !! below throws when getDefaultPlans returns null.
         */
        private fun addPlanDetailsModels(list: java.util.ArrayList<EpoxyModel<*>>, data: ChangePlanData?, actions: BaseView?) {
            val planDetails = arrayListOf<EpoxyModel<*>>()
            val plansOfBundle = data?.plansBundle

            val infoDefaultPlans = PlanDescriptionHelper.getDefaultPlans(plansOfBundle)
            val categories = mutableListOf<PlanDetails>()

            val socialOrOnNetPlans =
                PromotionPlanUtils.getPromotionPlansWithTypes(
                    plansOfBundle?.promotions,
                    PlanType.DATA_SOCIAL,
                    PlanType.VOICE_ON_NET
                )
            // Social and on-net promotions are appended after the defaults, so a default plan of
            // the same type takes precedence in the dedup.
            if (ListUtils.isNotEmpty(socialOrOnNetPlans) && infoDefaultPlans != null) {
                infoDefaultPlans.addAll(socialOrOnNetPlans!!)
            }
            // One entry per plan type
            Stream.of(infoDefaultPlans!!).forEach {
                if (Stream.of(categories).filter { mainItem -> mainItem.planType == it.planType }
                        .findFirst().isEmpty()) {
                    categories.add(it)
                }
            }
            Stream.of(categories)
                .sortBy { it.planType }
                .filter {
                    if (EnumUtils.containsEnum(it.planType, PlanType.DATA, PlanType.VOICE_LOCAL)
                        && it.chargingType == BundleType.Promotion
                    ) {
                        !EnumUtils.containsEnum(it.planType, *PlanDescriptionHelper.getContentServiceTypes())
                    } else {
                        true
                    }
                }
                .forEach { plan ->
                    val model = CurrentPlanDetailsModel()
                    model.setListener(actions)
                    model.id(plan.id.toLong())
                    // Rows alternate their background
                    model.setGrayBackground(displayFlag)
                    displayFlag = !displayFlag
                    // The first match is the category entry itself, since categories was filled
                    // from infoDefaultPlans keeping the first entry of each type.
                    val planInfo = Stream.of(infoDefaultPlans)
                        .filter { planNewInfo ->
                            planNewInfo.chargingType == plan.chargingType
                                    && planNewInfo.planType == plan.planType
                        }
                        .findFirst()
                    if (planInfo.isPresent()) {
                        model.setCurrentPlanInfo(planInfo.get())
                    }
                    planDetails.add(model)
                }
            val infoCSPromoArray =
                PromotionPlanUtils.getPromotionPlansWithTypes(
                    plansOfBundle?.promotions,
                    *(PlanDescriptionHelper.getContentServiceTypes())
                )
            // Same fallback as the Offline summary: content-service promotions first, otherwise
            // bundle plans of content-service types; plans!! throws when the bundle or its plans
            // is null on that path.
            var infoContentService =
                if (ListUtils.isEmpty(infoCSPromoArray)) {
                    val displayContentService: MutableList<PlanDetails> = mutableListOf<PlanDetails>()
                    var plans = plansOfBundle?.plans
                    for (plan in plans!!) {
                        if (PlanDescriptionHelper.isContentServiceType(plan.planType)) {
                            displayContentService.add(plan)
                        }
                    }
                    displayContentService
                } else {
                    infoCSPromoArray
                }

            if (ListUtils.isNotEmpty(infoContentService)) {
                // Here the summary row for several services also receives the listener, unlike the
                // one in addCurrentPlanModels.
                if (infoContentService != null && infoContentService.size == 1) {
                    planDetails.add(
                        CurrentPlanDetailsModel()
                            .setListener(actions)
                            .id(infoContentService[0].id)
                            .setCurrentPlanInfo(infoContentService[0])
                            .setGrayBackground(displayFlag)
                    )
                } else {
                    planDetails.add(
                        CurrentPlanDetailsModel()
                            .setListener(actions)
                            .id("content_service")
                            .setSimplePromotionPresentation(true)
                            .setGrayBackground(displayFlag)
                    )
                }
            }
            list.add(
                VerticalCarouselModel()
                    .id(UUID.randomUUID().toString())
                    .setPaddingDp(0)
                    .setModels(planDetails)
            )
        }

        /**
         * Offline and Loading details: one comparison row per plan type pairing the current and
         * the new plan, then rows for content services, a validity change and CVM offers. The !!
         * on newPlans, currentDefaultPlans, plans and hasCVMData throw when those are null.
         */
        private fun addPlanModels(list: java.util.ArrayList<EpoxyModel<*>>, data: ChangePlanData?) {
            val planDetails = arrayListOf<EpoxyModel<*>>()

            val currentPlansBundle = data?.currentPlansInfoBundle
            val currentPlans = data?.currentPlansInfo
            val plansOfBundle = data?.plansBundle
            val defaultPlanType = data?.defaultPlanType

            val currentDefaultPlans = PlanDescriptionHelper.getDefaultPlanList(currentPlans)
            val newPlans = PlanDescriptionHelper.getDefaultPlans(plansOfBundle)

            val planCategoryFromNewPlans = arrayListOf<PlanDetails>()

            val premiumCurrentPlans = PromotionPlanUtils.collectPremiumCurrentPlans(currentPlans)
            // Premium current plans are appended to the current defaults and are also passed to
            // every row as its current promotions.
            if (ListUtils.isNotEmpty(premiumCurrentPlans) && currentDefaultPlans != null) {
                currentDefaultPlans.addAll(premiumCurrentPlans!!)
            }

            val newSocialOrOnNetPlans =
                PromotionPlanUtils.getPromotionPlansWithTypes(
                    plansOfBundle?.promotions,
                    PlanType.DATA_SOCIAL,
                    PlanType.VOICE_ON_NET
                )
            if (ListUtils.isNotEmpty(newSocialOrOnNetPlans) && newSocialOrOnNetPlans != null && newPlans != null) {
                newPlans.addAll(newSocialOrOnNetPlans)
            }

            // Categories start with every new plan without deduplication, so two new entries of
            // one type both get rows; current plans are then added only for types not yet present.
            planCategoryFromNewPlans.addAll(newPlans!!)

            // Current plan types missing from the new plans are added as well
            Stream.of(currentDefaultPlans!!)
                .forEach {
                    // Example: new plans [DATA, VOICE_LOCAL] and current [DATA, DATA_SOCIAL] add
                    // only the current DATA_SOCIAL entry, whose row then has current info but no
                    // new plan info.
                    if (Stream.of(planCategoryFromNewPlans)
                            .filter { mainItem -> mainItem.planType == it.planType }
                            .findFirst().isEmpty()
                    ) {
                        planCategoryFromNewPlans.add(it)
                    }
                }

            Stream.of(planCategoryFromNewPlans)
                .sortBy {
                    it.planType
                }
                .filter {
                    if (EnumUtils.containsEnum(it.planType, PlanType.DATA, PlanType.VOICE_LOCAL)
                        && it.chargingType == BundleType.Promotion
                    ) {
                        !EnumUtils.containsEnum(it.planType, *PlanDescriptionHelper.getContentServiceTypes())
                    } else {
                        true
                    }
                }
                .forEach { plan ->
                    val onModel = PlanUpdateDescriptionModel()
                    onModel.id(plan.id.toLong())
                    // Rows alternate their background
                    onModel.grayBackground(displayFlag)
                    displayFlag = !displayFlag

                    // Matches on both charging type and plan type, so a current plan of the same
                    // type but another charging type leaves currentPlanInfo unset.
                    val currentPlanDetail =
                        Stream.of(currentDefaultPlans)
                            .filter { planNewInfo ->
                                planNewInfo.chargingType == plan.chargingType
                                        && planNewInfo.planType == plan.planType
                            }
                            .findFirst()

                    if (currentPlanDetail.isPresent()) {
                        onModel.currentPlanInfo(currentPlanDetail.get())
                    }

                    onModel.currentPlanPromotion(premiumCurrentPlans)

                    val newPlansDetailsObj =
                        Stream.of(newPlans)
                            .filter { planNewInfo ->
                                planNewInfo.chargingType == plan.chargingType
                                        && planNewInfo.planType == plan.planType
                            }
                            .findFirst()

                    if (newPlansDetailsObj.isPresent()) {
                        onModel.newPlanInfo(newPlansDetailsObj.get())
                    }

                    planDetails.add(onModel)
                }


            val infoDefaultNewCsPromoArray =
                PromotionPlanUtils.getPromotionPlansWithTypes(
                    plansOfBundle?.promotions,
                    *(PlanDescriptionHelper.getContentServiceTypes())
                )
            val newPlansContentService =
                if (ListUtils.isEmpty(infoDefaultNewCsPromoArray)) {
                    val displayContentService: MutableList<PlanDetails> =
                        mutableListOf<PlanDetails>()
                    // This local newPlans shadows the outer list and holds the bundle's raw plans.
                    val newPlans = plansOfBundle?.plans
                    for (plan in newPlans!!) {
                        if (PlanDescriptionHelper.isContentServiceType(plan.planType)) {
                            displayContentService.add(plan)
                        }
                    }
                    displayContentService
                } else {
                    infoDefaultNewCsPromoArray
                }

            if (ListUtils.isNotEmpty(null as Collection<*>?) || ListUtils.isNotEmpty(newPlansContentService)) {
                val contentServiceDetailNew =
                    if (newPlansContentService == null || newPlansContentService.isEmpty()) {
                        null
                    } else {
                        newPlansContentService[0]
                    }

                // newContentService is true for two or more entries and newPlanInfo carries the
                // first one; currentContentService is always false in this row.
                planDetails.add(
                    PlanUpdateDescriptionModel()
                        .id("content_service")
                        .newContentService(newPlansContentService != null && newPlansContentService.size > 1)
                        .newPlanInfo(contentServiceDetailNew)
                        .currentContentService(false)
                        .simplePromotionPresentation(true)
                        .grayBackground(displayFlag)
                )
            }



            // The plan of the data's defaultPlanType is looked up in both lists to detect a
            // validity change.
            val currentDefaultPlanObject = Stream.of(currentDefaultPlans).filter { it.planType == defaultPlanType }.findFirst()

            val newDefaultPlanObject = Stream.of(newPlans).filter { it.planType == defaultPlanType }.findFirst()

            if(newDefaultPlanObject.isPresent() && currentDefaultPlanObject.isPresent()){
                // The new validity is intValidity, or planValidity when intValidity is 0. Example:
                // current planValidity 30 against new intValidity 0 and planValidity 28 compares
                // 30 with 28 and adds the row; a new intValidity of 30 would compare equal and add
                // none.
                if (currentDefaultPlanObject.get().planValidity != (if (newDefaultPlanObject.get().intValidity ==0) newDefaultPlanObject.get().planValidity else newDefaultPlanObject.get().intValidity)) {
                    planDetails.add(
                        PlanUpdateDescriptionModel()
                            .id("validity")
                            .showValidity(true)
                            .currentPlanInfo(currentDefaultPlanObject.get())
                            .newPlanInfo(newDefaultPlanObject.get())
                            .grayBackground(displayFlag)
                    )
                }
            }


            // The !! throws when plansBundle is null; after it, plansOfBundle is known to be
            // non-null for the lines below.
            val cvmData = plansOfBundle?.hasCVMData()!!
            var promoDuration = plansOfBundle.cvmDuration
            var promoUnitType = plansOfBundle.cvmUnit
            var promoData = cvmData
            var promotionType: PlanType? = null

            // Without CVM data the CVM discount is shown instead
            if (cvmData <= 0) {
                // Example: cvmData 0 and a discount of 15 give a row with value 15.0, the CVM plan
                // type, duration 0 and an empty unit.
                promoData = plansOfBundle.hasCVMDiscount().toFloat()
                promotionType = plansOfBundle.hasCVMPPlanType()
                promoDuration = 0
                promoUnitType = ""
            }

            // A row appears only for a positive CVM amount or, failing that, a positive discount;
            // its shading is the inverse of the flag that the preceding fixed rows used.
            if (promoData > 0) {
                planDetails.add(
                    PlanUpdateDescriptionModel()
                        .id("cvm_offers")
                        .showCVMPromotions(true)
                        .cvmData(promoData)
                        .type(promotionType)
                        .cvmUnit(promoUnitType)
                        .cvmDuration(promoDuration)
                        .grayBackground(!displayFlag)
                )
            }

            list.add(
                VerticalCarouselModel()
                    .id(UUID.randomUUID().toString())
                    .setPaddingDp(0)
                    .setModels(planDetails)
            )

        }

    }

}
