/*
 * Wraps a nullable list of plan details, created through Builder, so it can be passed in a Parcel.
 * The layout is a presence int (0 for a null list, 1 otherwise), then the count, then each item as
 * a Parcelable. createFromParcel reads the same fields in the same order.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import android.os.Parcel
import android.os.Parcelable
import sa.dalnevan.vm.model.currentplan.PlanDetails

class LineValidityData private constructor(val planDetails: List<PlanDetails>?) : Parcelable {

    data class Builder(private var planItemList: List<PlanDetails>? = null) {
        fun build(): LineValidityData {
            return LineValidityData(planItemList)
        }
    }

    /**
     * For example, a two-item list writes 1, 2, item, item, while a null list writes only 0, so
     * null and empty lists stay distinct.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val _planDetails = planDetails
        if (_planDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_planDetails.size)

            for (planChune in _planDetails) {
                dest.writeParcelable(planChune, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineValidityData> {
        override fun createFromParcel(parcel: Parcel): LineValidityData {
            val subServiceList: ArrayList<PlanDetails?>?
            if (parcel.readInt() == 0) {
                subServiceList = null
            } else {
                val planItemSize = parcel.readInt()
                subServiceList = ArrayList(planItemSize)
                // COLLECTION WITH PLANDETAILS BY FOR LOOP
                for (i in 0 until planItemSize) {
                    // Items are loaded with this class's class loader. The unchecked cast below
                    // lets the list of nullable items stand as List<PlanDetails> without checking
                    // each element at run time.
                    subServiceList.add(parcel.readParcelable(LineValidityData::class.java.classLoader))
                }
            }
            @Suppress("UNCHECKED_CAST")
            return LineValidityData(subServiceList as List<PlanDetails>?)
        }

        override fun newArray(size: Int): Array<LineValidityData?> {
            return arrayOfNulls(size)
        }
    }
}
