/*
 * Parcelable carrier for the change-plan arguments: number details, current plan info, entry
 * point, plan ids, a string map, plan name, plan card ids and a launch promo. The constructor is
 * private, so instances come only from Builder.build or from BundleCreator reading a parcel.
 * writeToParcel and createFromParcel must keep the same field order. Before the entry point, each
 * id list and the map, both sides use a 0/1 int that marks whether the value is present. Nested
 * parcelables are read back with this class's class loader.
 */
package sa.dalnevan.vm.ui.plan.changeplan.objects

import android.os.Parcel
import android.os.Parcelable
import app.plan.epoxy.PlanEntryPoint
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.promo.LaunchPromo

class ChangePlanBundle private constructor(

    val numberDetails: NumberDetails? = null,
    val currentPlansInfo: CurrentPlanInfoBundle? = null,
    val requestType: PlanEntryPoint? = null,
    val planIds: ArrayList<Int>? = null,
    val map: HashMap<String, String>? = null,
    val planName: String? = null,
    val planCardId: ArrayList<Int>? = null,
    val launchPromo: LaunchPromo? = null

) : Parcelable {

    override fun describeContents(): Int {

        // No field holds file descriptors, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(numberDetails, flags)
        out.writeParcelable(currentPlansInfo, flags)
        val tmpRequestType = requestType
        // The enum is written by its name. The reader calls valueOf on that name, so a name with
        // no matching constant makes reading throw.
        if (tmpRequestType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(tmpRequestType.name)
        }
        val tmpPlanIds = planIds
        // Example: planIds [5, 7] writes 1, 2, 5, 7, while null writes only 0.
        if (tmpPlanIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tmpPlanIds.size)
            for (item in tmpPlanIds) {
                out.writeInt(item)
            }
        }
        val tmpMap = map
        if (tmpMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the count, each entry is written as a key string followed by its value string,
            // in the map's iteration order.
            out.writeInt(tmpMap.size)
            for (item in tmpMap) {
                out.writeString(item.key)
                out.writeString(item.value)
            }
        }
        // No presence flag here, because writeString and readString carry a null string
        // themselves.
        out.writeString(planName)
        val tmpPlanCardId = planCardId
        if (tmpPlanCardId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tmpPlanCardId.size)
            for (item in tmpPlanCardId) {
                out.writeInt(item)
            }
        }
        out.writeParcelable(launchPromo, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChangePlanBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<ChangePlanBundle> {
        /**
         * Every read must come in exactly the order writeToParcel wrote, or later fields pick up
         * the wrong values.
         */
        override fun createFromParcel(parcel: Parcel): ChangePlanBundle {
            val numberDetails = parcel.readParcelable<NumberDetails>(ChangePlanBundle::class.java.getClassLoader())
            val currentPlansInfo = parcel.readParcelable<CurrentPlanInfoBundle>(ChangePlanBundle::class.java.getClassLoader())
            val tmpRequestType: PlanEntryPoint?
            if (parcel.readInt() == 0) {
                tmpRequestType = null
            } else {
                // The flag was 1, so a name follows. A null name fails the non-null assertion.
                tmpRequestType = PlanEntryPoint.valueOf(parcel.readString()!!)
            }
            val tmpPlanIds: java.util.ArrayList<Int>?
            if (parcel.readInt() == 0) {
                tmpPlanIds = null
            } else {
                // The size is read first and used as the list capacity, and then that many ints
                // are read.
                val planIdsSize = parcel.readInt()
                tmpPlanIds = java.util.ArrayList<Int>(planIdsSize)
                for (planIdsIndex in 0 until planIdsSize) {
                    tmpPlanIds.add(parcel.readInt())
                }
            }
            // Keys and values are stored as read, nulls included
            val tmpMap: java.util.HashMap<String?, String?>?
            if (parcel.readInt() == 0) {
                tmpMap = null
            } else {
                val mapSize = parcel.readInt()
                tmpMap = java.util.HashMap<String?, String?>(mapSize)
                for (mapIndex in 0 until mapSize) {
                    val mapKey = parcel.readString()
                    val mapValue = parcel.readString()
                    tmpMap[mapKey] = mapValue
                }
            }
            val planName = parcel.readString()
            val tmpPlanCardId: java.util.ArrayList<Int>?
            if (parcel.readInt() == 0) {
                tmpPlanCardId = null
            } else {
                val planCardIdSize = parcel.readInt()
                tmpPlanCardId = java.util.ArrayList<Int>(planCardIdSize)
                for (planCardIdIndex in 0 until planCardIdSize) {
                    tmpPlanCardId.add(parcel.readInt())
                }
            }
            val launchPromo = parcel.readParcelable<LaunchPromo>(ChangePlanBundle::class.java.getClassLoader())
            // Generic types are erased, so this cast is not checked at runtime, and nulls read
            // from the parcel stay in the map.
            @Suppress("UNCHECKED_CAST")
            return ChangePlanBundle(numberDetails, currentPlansInfo, tmpRequestType, tmpPlanIds, tmpMap as java.util.HashMap<String, String>?, planName, tmpPlanCardId, launchPromo)
        }

        override fun newArray(size: Int): Array<ChangePlanBundle?> {
            // Required by Parcelable.Creator. It returns an array of the given size with every
            // slot null.
            return arrayOfNulls(size)
        }
    }

    /**
     * Every field starts as null. Each setter returns this same builder through apply, so calls
     * can be chained before build.
     */
    data class Builder(
        private var numberDetails: NumberDetails? = null,
        private var currentPlansInfo: CurrentPlanInfoBundle? = null,
        private var requestType: PlanEntryPoint? = null,
        private var planIds: ArrayList<Int>? = null,
        private var map: HashMap<String, String>? = null,
        private var planName: String? = null,
        private var planCardId: ArrayList<Int>? = null,
        private var launchPromo: LaunchPromo? = null
    ) {

        /**
         * The current lists and map objects are handed to the bundle as they are, not copied here.
         */
        fun build(): ChangePlanBundle = ChangePlanBundle(
            numberDetails,
            currentPlansInfo,
            requestType,
            planIds,
            map,
            planName,
            planCardId,
            launchPromo
        )

        fun setPlanCardId(planCardId: ArrayList<Int>?): Builder =
            apply { this.planCardId = planCardId }

        fun setCurrentPlansInfo(currentPlansInfo: CurrentPlanInfoBundle?): Builder =
            apply { this.currentPlansInfo = currentPlansInfo }

        fun setLaunchPromo(launchPromo: LaunchPromo?): Builder =
            apply { this.launchPromo = launchPromo }

        fun setMap(map: HashMap<String, String>?): Builder = apply { this.map = map }

        fun setNumberDetails(numberDetails: NumberDetails?): Builder =
            apply { this.numberDetails = numberDetails }

        fun setPlanIds(planIds: ArrayList<Int>?): Builder = apply { this.planIds = planIds }

        fun setPlanName(planName: String?): Builder = apply { this.planName = planName }

        fun setRequestType(requestType: PlanEntryPoint?): Builder =
            apply { this.requestType = requestType }

    }
}
