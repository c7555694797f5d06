/*
 * Models one country's rates as parsed by Gson: names and codes, outgoing call and SMS prices, one
 * roaming rate, a per-operator list of roaming rates, and translations. Getters fill gaps: a
 * missing country code becomes an empty string, a missing roaming list becomes an empty list, and
 * a blank translated name falls back to the country name. The hasInternationalRates and
 * hasRoamingRates methods turn nested null checks into yes/no answers about which prices exist.
 * Instances sort by country name through CompareUtils, and the Parcel constructor reads fields in
 * the exact order that writeToParcel writes them.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.CompareUtils;

public class CountryRate implements Comparable<CountryRate>, Parcelable {

    @SerializedName ("CountryName")
    private String countryName;
    @SerializedName ("CountryCode")
    private String countryCode;
    @SerializedName ("CountryCodeISO2")
    private String iso2;
    @SerializedName ("DialCode")
    private String dialCode;
    /**
     * Gson fills this field from either JSON key. When both keys appear, the value read last wins.
     */
    @SerializedName (value = "OutgoingCallRatesList", alternate = "OutgoingCallRates")
    private OutgoingCallRates outgoingCallRates;
    @SerializedName ("RoamingCallsRates")
    private RoamingCallRates roamingCallRates;
    @SerializedName ("RoamingCallsRatesList")
    private ArrayList<RoamingCallRates> roamingCallRateslist;
    Object RoamingCallsRatesObject;
    @SerializedName ("Translations")
    private List<Translation> translationsList;
    /**
     * These two fields have no SerializedName, so Gson would match them only by field name. The
     * shown ways to set them are the setters and the first constructor.
     */
    private String translatedName;
    private int flag;

    /**
     * Builds a bare entry that holds only the ISO2 code and a display name. Every rate field stays
     * null, so hasInternationalRates and hasRoamingRates() both return false.
     */
    public CountryRate (String countryCode, String translatedName) {
        this.iso2 = countryCode;
        this.translatedName = translatedName;
    }

    /**
     * Sets countryCode, not iso2, which is the field the other constructor fills.
     */
    public CountryRate (String countryCode) {
        this.countryCode = countryCode;
    }


    /**
     * Must mirror writeToParcel field for field. The roaming list is read before the single
     * roaming rate because it is written first.
     */
    protected CountryRate(Parcel in) {
        countryName = in.readString();
        countryCode = in.readString();
        iso2 = in.readString();
        dialCode = in.readString();
            roamingCallRateslist = in.createTypedArrayList(RoamingCallRates.CREATOR);
        roamingCallRates = in.readParcelable(RoamingCallRates.class.getClassLoader());
        outgoingCallRates = in.readParcelable(OutgoingCallRates.class.getClassLoader());
        translationsList = in.createTypedArrayList(Translation.CREATOR);
        translatedName = in.readString();
        flag = in.readInt();
    }

    public static final Creator<CountryRate> CREATOR = new Creator<CountryRate>() {
        @Override
        public CountryRate createFromParcel(Parcel in) {
            return new CountryRate(in);
        }

        @Override
        public CountryRate[] newArray(int size) {
            return new CountryRate[size];
        }
    };

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getIso2() {
        return iso2;
    }

    /**
     * Builds a new list on each call, with one name per roaming entry in list order. An absent
     * roaming list gives an empty result, and an entry with a null operator name contributes an
     * empty string.
     */
    public ArrayList<String> getOperatorNamesList () {
        ArrayList<String> list = new ArrayList<>();
        // Collect the operator name of every roaming rate entry
        Stream.of (getRoamingCallRatesList ()).forEach (c -> list.add (c.getOperatorName()));
        return list;
    }

    public OutgoingCallRates getOutgoingCallRates() {
        return outgoingCallRates;
    }

    public RoamingCallRates getRoamingCallRates() {
        return roamingCallRates;
    }

    /**
     * Returns a fresh empty list when none was parsed, so callers can iterate without a null
     * check. Items added to that fallback list are not kept.
     */
    public ArrayList<RoamingCallRates> getRoamingCallRatesList() {
        return roamingCallRateslist == null ? new ArrayList<>(): roamingCallRateslist;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both fall back to countryName,
     * which may itself be null.
     */
    public String getTranslatedName() {
        if (TextUtils.isEmpty (translatedName))
        {
            return countryName;
        }
        return translatedName;
    }

    public List<Translation> getTranslationsList() {
        return translationsList;
    }

    /**
     * True when the outgoing block exists and has either the normal call price or the normal SMS
     * price. Off-peak prices are not considered.
     */
    public boolean hasInternationalRates() {
        if (outgoingCallRates == null) {
            return false;
        }
        return outgoingCallRates.getCallsPrice () != null || outgoingCallRates.getSmsPrice () != null;
    }

    /**
     * Looks only at the single roamingCallRates field and counts only SMS or call prices. A
     * carrier rating that has just a data price gives false here.
     */
    public boolean hasRoamingRates() {
        if (roamingCallRates == null) {
            return false;
        }
        if (roamingCallRates != null && roamingCallRates.getPreferedCarriersRating() == null) {
            return false;
        }
        return roamingCallRates.getPreferedCarriersRating().hasSMS() || roamingCallRates
                .getPreferedCarriersRating().hasCalls();
    }

    /**
     * Runs the same test on a given entry, such as one from getRoamingCallRatesList, but also
     * counts data pricing. A rating that has only RoamingData returns true here, while the
     * no-argument version returns false.
     */
    public boolean hasRoamingRates(RoamingCallRates roamingCallRates) {
        if (roamingCallRates == null) {
            return false;
        }
        if (roamingCallRates.getPreferedCarriersRating() == null) {
            return false;
        }
        return roamingCallRates.getPreferedCarriersRating().hasSMS()
                || roamingCallRates.getPreferedCarriersRating().hasCalls()
                || roamingCallRates.getPreferedCarriersRating().hasData();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(iso2);
        dest.writeString(dialCode);
            dest.writeTypedList(roamingCallRateslist);
        dest.writeParcelable(roamingCallRates, flags);
        dest.writeParcelable(outgoingCallRates, flags);
        dest.writeTypedList(translationsList);
        dest.writeString(translatedName);
        dest.writeInt(flag);
    }

    /**
     * Orders by the raw countryName, not the translated name. Null handling is left to
     * CompareUtils.compareStrings.
     */
    @Override
    public int compareTo(CountryRate countryRate) {
        return CompareUtils.compareStrings (this.countryName, countryRate.countryName);
    }
}
