/*
 * Bundles the inputs for a roaming or international flow into one Parcelable object: number
 * details, a country rate, a deep-link flag, a validity count and a RoamingMode. Because the
 * constructor is private, callers fill the nested Builder through chained setters and then call
 * build(). writeToParcel and CREATOR must keep the same field order.
 */
package sa.dalnevan.vm.model.builder

import android.os.Parcel
import android.os.Parcelable

import roamingtype.RoamingMode

import sa.dalnevan.vm.model.countryrate.CountryRate
import sa.dalnevan.vm.model.number.NumberDetails

class RoamingAndInternationalParamBuilder private constructor(
    numberDetail: NumberDetails?,
    var countryRate: CountryRate?,
    var isFromDeepLink: Boolean = false,
    var validity: Int = 0,
    var type: RoamingMode
) :
    Parcelable {
    /**
     * Copied from the numberDetail constructor argument into a mutable property, which
     * writeToParcel writes first.
     */
    var numberDetails: NumberDetails? = numberDetail

    /**
     * Writes the fields in a fixed order that createFromParcel reads back; the boolean goes as 1
     * or 0 and the mode as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(numberDetails, flags)
        parcel.writeParcelable(countryRate, flags)
        parcel.writeInt(if (isFromDeepLink) 1 else 0)
        parcel.writeInt(validity)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoamingAndInternationalParamBuilder> {
        /**
         * Reads the fields in the same order as writeToParcel; a mode name that RoamingMode does
         * not declare makes valueOf throw, and a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel): RoamingAndInternationalParamBuilder {
            return RoamingAndInternationalParamBuilder(
                parcel.readParcelable(RoamingAndInternationalParamBuilder::class.java.classLoader),
                parcel.readParcelable(RoamingAndInternationalParamBuilder::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt(),
                RoamingMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RoamingAndInternationalParamBuilder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Starts with no number or rate, no deep link, validity 0 and ROAMING; each setter returns
     * this so calls can chain.
     */
    data class Builder(
        private var numberDetails: NumberDetails? = null,
        private var countryRate: CountryRate? = null,
        private var isFromDeepLink: Boolean = false,
        private var validity: Int = 0,
        private var type: RoamingMode = RoamingMode.ROAMING
    ) {

        fun build() =
            RoamingAndInternationalParamBuilder(numberDetails, countryRate, isFromDeepLink, validity, type)

        fun setNumber(numberDetails: NumberDetails?):Builder {
            this.numberDetails = numberDetails
            return this
        }

        fun setCountry(countryRate: CountryRate?):Builder {
            this.countryRate = countryRate
            return this
        }

        fun setValidity(validity: Int):Builder {
            this.validity = validity
            return this
        }

        fun setIsFromDeepLink(isFromDeepLink: Boolean):Builder {
            this.isFromDeepLink = isFromDeepLink
            return this
        }

        fun setType(internationalRoamingType: RoamingMode):Builder {
            this.type = internationalRoamingType
            return this
        }
    }
}
