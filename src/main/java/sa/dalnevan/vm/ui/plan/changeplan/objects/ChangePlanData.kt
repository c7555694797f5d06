/*
 * Bundles the data for the plan-change screen into one Parcelable object, built through a nested
 * builder and rebuilt from a Parcel by the companion creator. writeToParcel and createFromParcel
 * must visit the thirteen fields in the same order and with the same encoding, because the Parcel
 * stores no field names; adding or moving a field means changing both methods together. The
 * builder starts enableButton at true and defaultPlanType at PlanType.DATA, and every other field
 * at null. Only currentPlansInfo and plansBundle have setters, so other values differ from their
 * defaults only when passed to the builder's constructor.
 */
package sa.dalnevan.vm.ui.plan.changeplan.objects

import android.os.Parcel
import android.os.Parcelable
import sa.dalnevan.vm.model.PlansBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.storefront.Card
import sa.dalnevan.vm.model.storefront.SubCategory
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams

/**
 * The constructor is private, so instances come only from ChangePlanDataBuilder.build() or from
 * CREATOR.createFromParcel.
 */
class ChangePlanData private constructor(
    private val planSelectedParams: PlanSelectedParams?,
    val currentPlansInfo: CurrentPlansInfo?,
    val plansBundle: PlansBundle?,
    private val subCategory: SubCategory?,
    val cardItems: List<Card>?,
    val planChangeInfo: PlanChangeInfo?,
    val numberDetails: NumberDetails?,
    val offerItems: List<OfferItem>?,
    private val currentPlan: PlanDetails?,
    private val newPlan: PlanDetails?,
    private val enableButton: Boolean?,
    val defaultPlanType: PlanType?,
    val currentPlansInfoBundle: CurrentPlanInfoBundle?
) : Parcelable {

    // Nullable lists, booleans and enums are written with a leading presence flag (0 = null, 1 = value).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(planSelectedParams, flags)
        parcel.writeParcelable(currentPlansInfo, flags)
        parcel.writeParcelable(plansBundle, flags)
        parcel.writeParcelable(subCategory, flags)
        // Each non-null list is written as flag, size, then its elements one by one; for example,
        // two cards produce 1, 2, card, card, while a null list produces a single 0.
        val cardItems = cardItems
        if (cardItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardItems.size)
            for (card in cardItems) {
                parcel.writeParcelable(card, flags)
            }
        }
        parcel.writeParcelable(planChangeInfo, flags)
        parcel.writeParcelable(numberDetails, flags)
        val offerItems = offerItems
        if (offerItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offerItems.size)
            for (offerItem in offerItems) {
                parcel.writeParcelable(offerItem, flags)
            }
        }
        parcel.writeParcelable(currentPlan, flags)
        parcel.writeParcelable(newPlan, flags)
        // True is written as 1 then 1, false as 1 then 0, and null as a lone 0, so the reader can
        // tell all three states apart.
        val enableButton = enableButton
        if (enableButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableButton) 1 else 0)
        }
        val defaultPlanType = defaultPlanType
        if (defaultPlanType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name and read back with valueOf. A stored name
            // that no longer matches any PlanType constant makes the read throw.
            parcel.writeString(defaultPlanType.name)
        }
        parcel.writeParcelable(currentPlansInfoBundle, flags)
    }


    data class ChangePlanDataBuilder(
        private var planSelectedParams: PlanSelectedParams? = null,
        private var currentPlansInfo: CurrentPlansInfo? = null,
        private var plansBundle: PlansBundle? = null,
        private var subCategory: SubCategory? = null,
        private var cardItemList: List<Card>? = null,
        private var planChangeInfo: PlanChangeInfo? = null,
        private var numberDetails: NumberDetails? = null,
        private var offerItemList: List<OfferItem>? = null,
        private var currentPlan: PlanDetails? = null,
        private var newPlan: PlanDetails? = null,
        private var enableButton: Boolean? = true,
        private var defaultPlanType: PlanType? = PlanType.DATA,
        private var currentPlansInfoBundle: CurrentPlanInfoBundle? = null
    ) {

        /**
         * Each setter returns the builder through apply, so calls can be chained before build().
         */
        fun setCurrentPlansInfo(currentPlansInfo: CurrentPlansInfo?) = apply { this.currentPlansInfo = currentPlansInfo }
        fun setPlansBundle(plansBundle: PlansBundle?) = apply { this.plansBundle = plansBundle }

        /**
         * Passes the builder's current values in the constructor's positional order; cardItemList
         * and offerItemList become cardItems and offerItems.
         */
        fun build() = ChangePlanData(
            planSelectedParams, currentPlansInfo, plansBundle, subCategory, cardItemList,
            planChangeInfo, numberDetails, offerItemList, currentPlan, newPlan, enableButton,
            defaultPlanType, currentPlansInfoBundle
        )

        /**
         * Replaces the data class's generated toString with a "Builder(" prefix that lists all
         * thirteen values.
         */
        override fun toString(): String =
            "Builder(planSelectedParams=" + planSelectedParams + ", currentPlansInfo=" + currentPlansInfo +
                ", plansBundle=" + plansBundle + ", subCategory=" + subCategory + ", cardItemList=" + cardItemList +
                ", planChangeInfo=" + planChangeInfo + ", numberDetails=" + numberDetails +
                ", offerItemList=" + offerItemList + ", currentPlan=" + currentPlan + ", newPlan=" + newPlan +
                ", enableButton=" + enableButton + ", defaultPlanType=" + defaultPlanType +
                ", currentPlansInfoBundle=" + currentPlansInfoBundle + ")"
    }

    companion object CREATOR : Parcelable.Creator<ChangePlanData> {
        override fun createFromParcel(parcel: Parcel): ChangePlanData {
            // The class loader of ChangePlanData is passed to every readParcelable call so that
            // the app's own nested Parcelable classes can be resolved.
            val classLoader = ChangePlanData::class.java.classLoader
            val planSelectedParams = parcel.readParcelable<PlanSelectedParams>(classLoader)
            val currentPlansInfo = parcel.readParcelable<CurrentPlansInfo>(classLoader)
            val plansBundle = parcel.readParcelable<PlansBundle>(classLoader)
            val subCategory = parcel.readParcelable<SubCategory>(classLoader)
            val cardItems: ArrayList<Card?>?
            if (parcel.readInt() == 0) {
                cardItems = null
            } else {
                // This is the count written by writeToParcel. ArrayList(size) only presizes the
                // capacity, and the list grows through add as each element is read.
                val size = parcel.readInt()
                cardItems = ArrayList(size)
                for (index in 0 until size) {
                    cardItems.add(parcel.readParcelable(classLoader))
                }
            }
            val planChangeInfo = parcel.readParcelable<PlanChangeInfo>(classLoader)
            val numberDetails = parcel.readParcelable<NumberDetails>(classLoader)
            val offerItems: ArrayList<OfferItem?>?
            if (parcel.readInt() == 0) {
                offerItems = null
            } else {
                val size = parcel.readInt()
                offerItems = ArrayList(size)
                for (index in 0 until size) {
                    offerItems.add(parcel.readParcelable(classLoader))
                }
            }
            val currentPlan = parcel.readParcelable<PlanDetails>(classLoader)
            val newPlan = parcel.readParcelable<PlanDetails>(classLoader)
            // The second int is read only when the flag is nonzero, mirroring writeToParcel. A
            // lone 0 gives null, and 1 followed by 0 gives false.
            val enableButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The !! relies on writeToParcel always writing the name after a flag of 1.
            val defaultPlanType = if (parcel.readInt() == 0) null else PlanType.valueOf(parcel.readString()!!)
            val currentPlansInfoBundle = parcel.readParcelable<CurrentPlanInfoBundle>(classLoader)
            // The lists were read as ArrayList of nullable elements. The casts to non-null element
            // types are unchecked, and no element is inspected at runtime.
            @Suppress("UNCHECKED_CAST")
            return ChangePlanData(
                planSelectedParams, currentPlansInfo, plansBundle, subCategory, cardItems as List<Card>?,
                planChangeInfo, numberDetails, offerItems as List<OfferItem>?, currentPlan, newPlan, enableButton,
                defaultPlanType, currentPlansInfoBundle
            )
        }


        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for array creation.
         */
        override fun newArray(size: Int): Array<ChangePlanData?> = arrayOfNulls(size)
    }

    /**
     * Zero marks the parcel contents as holding no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
