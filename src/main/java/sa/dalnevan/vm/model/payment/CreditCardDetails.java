/*
 * Models a payment card. Gson fills the stored card fields from JSON, while the CVV, the typed
 * expiry text, the save flag, the payment token and the method id are set through setters.
 * createMap copies the entered values into a string map keyed card_number, holder_name,
 * expiry_date and cvc. The getters format the expiry date and cut the number to its last four
 * characters. The Parcel code writes and reads every instance field in one fixed order. A new
 * instance defaults to VISA with an expiry twelve months after it is created.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import company.tap.gosellapi.internal.api.models.Token;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.CardType;

public class CreditCardDetails extends ObjectDataModel {

    /**
     * Month and four-digit year, used by getExpiryDateFormatted. The short form below differs only
     * in its two-digit year.
     */
    protected static final String CC_EXPIRY_DATE_FORMAT = "MM/yyyy";

    protected static final String CC_EXPIRY_DATE_FORMAT_SHORT = "MM/yy";

    @SerializedName("Id")
    protected long id;

    @SerializedName("CARDNO")
    protected String cardNumber;

    @SerializedName("HolderName")
    protected String holderName;

    @SerializedName("CardType")
    protected CardType cardType = CardType.VISA;

    /**
     * Computed when the object is built, twelve months after the current time. JSON or Parcel data
     * replaces it.
     */
    @SerializedName("ExpiryDate")
    protected Date expiryDate = DateTime.now().plusMonths(12).toDate();

    @SerializedName("IsDefaultForNonRecurring")
    private boolean isDefaultForNonRecurring;

    @SerializedName("IsDefultforRecurringPayment")
    private boolean isDefaultForRecurringPayment;

    @SerializedName("SupportRecurringPayment")
    protected boolean supportRecurringPayment;

    private String cvv;

    private String expiryDateString;

    private boolean saveCard;

    private Token token;

    /**
     * Stays -1 until setMethodId is called, and the Parcel keeps whatever value it holds.
     */
    private long methodId = -1L;

    /**
     * Uses the typed expiry string, not the Date field. Null values go into the map as null, which
     * HashMap accepts.
     */
    public Map<String, String> createMap() {

        Map<String, String> map = new HashMap<>();

        map.put("card_number", getCardNumber());

        map.put("holder_name", getHolderName());

        map.put("expiry_date", getExpiryDateString());

        map.put("cvc", getCvv());

        return map;

    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * A null card type, such as one read back from a Parcel marker of -1, is reported as UNKNOWN,
     * so callers never get null.
     */
    @NonNull
    public CardType getCardType() {
        return cardType != null ? cardType : CardType.UNKNOWN;
    }

    public String getCvv() {
        return cvv;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    @NonNull
    public String getExpiryDateFormatted() {
        String expiryDateFormatted = "";
        // A new formatter is built on each call with Locale.US. Any formatting failure, such as a
        // null expiry date, leaves the empty string as the result.
        try {
            SimpleDateFormat expiryDateFormat = new SimpleDateFormat(CC_EXPIRY_DATE_FORMAT, Locale.US);
            expiryDateFormatted = expiryDateFormat.format(getExpiryDate());
        } catch (Exception e) {
            //do nothing
        }
        return expiryDateFormatted;
    }

    @NonNull
    public String getExpiryDateFormattedShort() {
        String expiryDateFormatted = "";
        // Same as the method above but with a two-digit year, month first.
        try {
            SimpleDateFormat expiryDateFormat = new SimpleDateFormat(CC_EXPIRY_DATE_FORMAT_SHORT, Locale.US);
            expiryDateFormatted = expiryDateFormat.format(getExpiryDate());
        } catch (Exception e) {
            //do nothing
        }
        return expiryDateFormatted;
    }

    public String getExpiryDateString() {
        return expiryDateString;
    }

    public String getHolderName() {
        return holderName;
    }

    @SuppressWarnings("WeakerAccess")
    public long getId() {
        return id;
    }

    public long getMethodId() {
        return methodId;
    }

    public boolean getSaveCard() {
        return saveCard;
    }

    public String getShortNumber() {

        // Keeps the last four characters after the masking prefix, so a 16-digit number ending
        // 1234 shows as the prefix followed by 1234. A number of four characters or fewer is shown
        // whole, and a null number prints as the text null.
        if (getCardNumber() != null && getCardNumber().length() > 4) {
            return String.format("••••  %s", getCardNumber().substring(getCardNumber().length() - 4));
        } else {
            return String.format("••••  %s", getCardNumber());
        }

    }

    public String getShortNumberInXX() {

        // Same rule as getShortNumber with an XX- prefix, for example XX-1234 for a number ending
        // 1234.
        if (getCardNumber() != null && getCardNumber().length() > 4) {
            return String.format("XX-%s", getCardNumber().substring(getCardNumber().length() - 4));
        } else {
            return String.format("XX-%s", getCardNumber());
        }

    }

    public String getShortNumberPlain() {

        // Returns only the last four characters. When the number has four or fewer characters it
        // is returned unchanged, including null.
        if (getCardNumber() != null && getCardNumber().length() > 4) {
            return getCardNumber().substring(getCardNumber().length() - 4);
        } else {
            return getCardNumber();
        }

    }

    public Token getToken() {
        return token;
    }

    @NonNull
    public DateTime getUtcDateTime() {
        // Converts the stored Date to a DateTime and moves only its zone to UTC, keeping the same
        // instant. Joda treats a null instant as now, so a null expiryDate yields the current
        // time.
        return new DateTime(expiryDate).withZone(DateTimeZone.UTC);
    }

    public boolean isDefaultForNonRecurring() {
        return isDefaultForNonRecurring;
    }

    public boolean isDefaultForRecurringPayment() {
        return isDefaultForRecurringPayment;
    }

    public boolean isSupportRecurringPayment() {
        return supportRecurringPayment;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpiryDateString(String expiryDateString) {
        this.expiryDateString = expiryDateString;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setMethodId(long methodId) {
        this.methodId = methodId;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cardNumber);
        dest.writeString(this.holderName);
        // -1 marks a null type. The reader indexes CardType.values() with the ordinal, so the
        // enum order must be the same on both sides.
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        // -1 marks a null expiry date, and the reader turns it back into null.
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeByte(this.isDefaultForNonRecurring ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefaultForRecurringPayment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportRecurringPayment ? (byte) 1 : (byte) 0);
        dest.writeString(this.cvv);
        dest.writeString(this.expiryDateString);
        dest.writeByte(this.saveCard ? (byte) 1 : (byte) 0);
        // writeSerializable accepts only Serializable values, and the reader casts the result back
        // to Token.
        dest.writeSerializable(this.token);
        dest.writeLong(this.methodId);
    }

    protected CreditCardDetails(Parcel in) {
        this.id = in.readLong();
        this.cardNumber = in.readString();
        this.holderName = in.readString();
        int tmpCardType = in.readInt();
        // A stored ordinal outside CardType.values() would throw ArrayIndexOutOfBoundsException
        // here.
        this.cardType = tmpCardType == -1 ? null : CardType.values()[tmpCardType];
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        this.isDefaultForNonRecurring = in.readByte() != 0;
        this.isDefaultForRecurringPayment = in.readByte() != 0;
        this.supportRecurringPayment = in.readByte() != 0;
        this.cvv = in.readString();
        this.expiryDateString = in.readString();
        this.saveCard = in.readByte() != 0;
        this.token = (Token) in.readSerializable();
        this.methodId = in.readLong();
    }

    public static final Parcelable.Creator<CreditCardDetails> CREATOR = new Parcelable.Creator<CreditCardDetails>() {
        @Override
        public CreditCardDetails createFromParcel(Parcel source) {
            return new CreditCardDetails(source);
        }

        @Override
        public CreditCardDetails[] newArray(int size) {
            return new CreditCardDetails[size];
        }
    };

    /**
     * Leaves the field defaults in place: VISA, an expiry twelve months ahead and a method id of
     * -1.
     */
    public CreditCardDetails() {
    }
}
