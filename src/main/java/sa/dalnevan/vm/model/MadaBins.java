/*
 * Holds three lists of card BIN prefixes, read from the JSON keys VISA, MASTERCARD and LOCAL, and
 * answers whether a given BIN appears in any of them. The lists are parcelled in that same order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.util.StringArrayUtils;

public class MadaBins extends ObjectDataModel {



    @SerializedName("VISA")
    protected String[] visaBins;

    @SerializedName("MASTERCARD")
    protected String[] masterCardBins;

    @SerializedName("LOCAL")
    protected String[] localBankBins;

    public boolean isMadaBin(int binInt) {
        // The && terms bind before ||, so this returns false either when all three lists are null
        // or when the BIN is below 1000, whatever the lists hold.
        if (visaBins == null && masterCardBins == null && localBankBins == null || binInt < 1000) {
            return false;
        }
        // The BIN is matched as its decimal string, so 123456 is looked up as "123456" in each
        // list in turn.
        String bin = String.valueOf(binInt);
        return StringArrayUtils.containsString(bin, visaBins)
            || StringArrayUtils.containsString(bin, masterCardBins)
            || StringArrayUtils.containsString(bin, localBankBins);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.visaBins);
        dest.writeStringArray(this.masterCardBins);
        dest.writeStringArray(this.localBankBins);
    }

    public MadaBins() {
    }

    protected MadaBins(Parcel in) {
        this.visaBins = in.createStringArray();
        this.masterCardBins = in.createStringArray();
        this.localBankBins = in.createStringArray();
    }

    public static final Creator<MadaBins> CREATOR = new Creator<MadaBins>() {
        @Override
        public MadaBins createFromParcel(Parcel source) {
            return new MadaBins(source);
        }

        @Override
        public MadaBins[] newArray(int size) {
            return new MadaBins[size];
        }
    };
}
