/*
 * Carries a plan summary: the list of numbers and the total, VAT, VAT percentage and pre-VAT
 * amounts. It is parcelled by hand so it can travel between Android screens.
 */
package sa.dalnevan.vm.ui.quickTopup.datamodel

import android.os.Parcel
import android.os.Parcelable

data class PlanSummaryModel(
    val NumberList: ArrayList<Number>?,
    val TotalAmount: Double,
    val VatAmount: Double,
    val VatPercentage: Double,
    val WithoutVatAmount: Double
) : Parcelable {
    /**
     * Must read in writeToParcel's order. A null NumberList is written as a null typed list and
     * read back as null, and each element is rebuilt through Number.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Number.CREATOR),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(NumberList)
        parcel.writeDouble(TotalAmount)
        parcel.writeDouble(VatAmount)
        parcel.writeDouble(VatPercentage)
        parcel.writeDouble(WithoutVatAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanSummaryModel> {
        override fun createFromParcel(parcel: Parcel): PlanSummaryModel {
            return PlanSummaryModel(parcel)
        }

        override fun newArray(size: Int): Array<PlanSummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
