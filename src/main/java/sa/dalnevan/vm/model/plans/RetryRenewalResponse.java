/*
 * Wraps the list of renewal retry results that Gson reads from "RetryRenwal" or "retry_renwal". It
 * turns that list into readable text with getResultListed. Parcelling writes the superclass state
 * first and then the typed list, and reading follows the same order.
 */
package sa.dalnevan.vm.model.plans;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ObjectDataModel;

public class RetryRenewalResponse extends ObjectDataModel
{
    /**
     * The JSON keys are spelled "RetryRenwal" and "retry_renwal", and Gson matches only those
     * exact spellings.
     */
    @SerializedName(value = "RetryRenwal", alternate = "retry_renwal")
    List<RetryRenewal> retryRenewal;

    public List<RetryRenewal> getRetryRenewal() {
        return retryRenewal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.retryRenewal);
    }

    protected RetryRenewalResponse(Parcel in) {
        super(in);
        // Each element is rebuilt with RetryRenewal.CREATOR, which matches writeTypedList.
        this.retryRenewal = in.createTypedArrayList(RetryRenewal.CREATOR);
    }

    public static final Creator<RetryRenewalResponse> CREATOR = new Creator<RetryRenewalResponse>() {
        @Override
        public RetryRenewalResponse createFromParcel(Parcel source) {
            return new RetryRenewalResponse(source);
        }

        @Override
        public RetryRenewalResponse[] newArray(int size) {
            return new RetryRenewalResponse[size];
        }
    };


    /**
     * Builds one line per renewal in list order. Each line is followed by an extra newline, so the
     * entries are separated by blank lines.
     */
    public String getResultListed(Context context)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // one coloured line per renewal: green when successful, red otherwise
        Stream.of(retryRenewal).forEach((renewal) -> {
            // For service "X", a formatted price of "10", currency text "C" and status "Failed",
            // the line is "X - 10C(Failed)" followed by a newline.
            String pri = renewal.getServiceType() + " - " + renewal.getPrice().getPriceFormatted() + context.getString(R.string.general_currency_short)
                + "(" + renewal.getStatus() + ")" +
                    "\n";

            // Only a status equal to "Successful", ignoring case, counts as success. "Active",
            // "Failed" or any other value gets the red colour.
            boolean success = renewal.getStatus().equalsIgnoreCase("Successful");
            // After the append, the span runs from sb.length() minus pri.length() to the end, so
            // it covers exactly the line just added. For example, a 10-character line appended to
            // 20 characters spans 20 to 30.
            sb.append(pri).setSpan(new ForegroundColorSpan(
                    success
                    ? 0xFF00FF00
                    : 0xFFFF0000
            ),sb.length()-pri.length(),sb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This separator is added after the span is set, so it is not coloured.
            sb.append("\n");
        });

        return sb.toString();
    }


}
