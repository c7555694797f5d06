/*
 * Assembles the manage-plan screen from plan, number, offer and card data held in nullable fields.
 * The chained setters store each piece without rebuilding, and rebuild then requests a model
 * build. During that build, all current values are packed into one ChangePlanData. A
 * ChangePlanController group is always added, followed by a second group that the listener's view
 * state selects. Every group gets a fresh random id on each build.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelGroup
import app.view.BaseView
import app.view.ViewState
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.storefront.Card
import sa.dalnevan.vm.model.storefront.SubCategory
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams
import java.util.UUID

/**
 * listener supplies the view state that picks the second group. It is also handed to every group
 * that is created.
 */
class ManageYourPlanController(val listener: BaseView) : EpoxyController() {
    private var currentPlanInfo: CurrentPlansInfo? = null
    private var planBundle: PlansBundle? = null
    private var numberDetails: NumberDetails? = null
    private var offerItemList: List<OfferItem>? = null
    private var subCategory: SubCategory? = null
    private var planChangeInfo: PlanChangeInfo? = null
    private var cardItemList: List<Card>? = null
    private var planSelectedParams: PlanSelectedParams? = null
    /**
     * Starts as true, so data built before setEnableButton is called has the button enabled. Null
     * can still be set later.
     */
    private var enableButton: Boolean? = true
    private var defaultPlanType: PlanType? = null
    private var currentPlanInfoBundle: CurrentPlanInfoBundle? = null
    private var changePlanData: ChangePlanData? = null


    /**
     * Values are read only here, at build time. Setters called before rebuild therefore take
     * effect on the next build, not at once.
     */
    override fun buildModels() {
        // The first eight arguments are positional, so their order must match the builder's
        // parameter order. The last three are named.
        val changePlanData = ChangePlanData.ChangePlanDataBuilder(
            planSelectedParams,
            currentPlanInfo,
            planBundle,
            subCategory,
            cardItemList,
            planChangeInfo,
            numberDetails,
            offerItemList,
            enableButton = enableButton,
            defaultPlanType = defaultPlanType,
            currentPlansInfoBundle = currentPlanInfoBundle,
        ).build()

        // Added first on every build, whatever the view state.
        addModelGroup(
            ChangePlanController(
                changePlanData,
                listener
            )
        )
        // Error and Empty add ChangePlanModelGroup, while Content, Loading and Offline add
        // RenewYourPlanModelGroup. Any other state leaves only the first group.
        when (listener.getState()) {
            ViewState.Error, ViewState.Empty -> {
                addModelGroup(
                    ChangePlanModelGroup(
                        changePlanData,
                        listener
                    )
                )
            }
            ViewState.Content, ViewState.Loading, ViewState.Offline -> {
                addModelGroup(
                    RenewYourPlanModelGroup(
                        changePlanData,
                        listener
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * A random UUID differs from the previous build's id. Epoxy's diffing therefore sees each
     * group as removed and re-inserted rather than updated.
     */
    private fun addModelGroup(modelGroup: EpoxyModelGroup) {
        modelGroup.id(UUID.randomUUID().toString()).addTo(this)
    }

    /**
     * This is the step that triggers buildModels after the setters have stored new values.
     */
    fun rebuild() {
        requestModelBuild()
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained before rebuild.
     */
    fun setCurrentPlanInfo(currentPlanInfo: CurrentPlansInfo?): ManageYourPlanController {
        this.currentPlanInfo = currentPlanInfo
        return this
    }

    fun setPlanCardItemsList(cardItemList: List<Card>?): ManageYourPlanController {
        this.cardItemList = cardItemList
        return this
    }

    fun setPlanBundle(planBundle: PlansBundle?): ManageYourPlanController {
        this.planBundle = planBundle
        return this
    }

    fun setNumberDetails(numberDetails: NumberDetails?): ManageYourPlanController {
        this.numberDetails = numberDetails
        return this
    }

    fun setOfferITemList(offerItemList: List<OfferItem>?): ManageYourPlanController {
        this.offerItemList = offerItemList
        return this
    }

    fun setSubCategory(subCategory: SubCategory?): ManageYourPlanController {
        this.subCategory = subCategory
        return this
    }

    fun setChangePlanInfo(planChangeInfo: PlanChangeInfo?): ManageYourPlanController {
        this.planChangeInfo = planChangeInfo
        return this
    }

    fun setPlanSelectedParameters(planSelectedParams: PlanSelectedParams?): ManageYourPlanController {
        this.planSelectedParams = planSelectedParams
        return this
    }

    fun setEnableButton(enableButton: Boolean?): ManageYourPlanController {
        this.enableButton = enableButton
        return this
    }

    fun setDefaultPlanType(defaultPlanType: PlanType?): ManageYourPlanController {
        this.defaultPlanType = defaultPlanType
        return this
    }

    fun setCurrentPlanInfoBundle(currentPlanInfoBundle: CurrentPlanInfoBundle?): ManageYourPlanController {
        this.currentPlanInfoBundle = currentPlanInfoBundle
        return this
    }
    fun setChangePlanData(changePlanData: ChangePlanData?) : ManageYourPlanController {
        this.changePlanData = changePlanData
        return this
    }


}
