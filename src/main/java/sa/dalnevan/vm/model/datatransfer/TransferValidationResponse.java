/*
 * Holds the server's yes/no answer, read from "IsValidForDataTransfer", on whether a data transfer
 * is allowed. It is parcelled as a single byte.
 */
package sa.dalnevan.vm.model.datatransfer;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class TransferValidationResponse extends ObjectDataModel{

    public static final Creator<TransferValidationResponse> CREATOR = new Creator<TransferValidationResponse>() {
        @Override
        public TransferValidationResponse createFromParcel(Parcel source) {
            return new TransferValidationResponse(source);
        }

        @Override
        public TransferValidationResponse[] newArray(int size) {
            return new TransferValidationResponse[size];
        }
    };
    @SerializedName("IsValidForDataTransfer")
    protected boolean isValidForDataTransfer;

    protected TransferValidationResponse(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0, so the flag
        // round-trips unchanged.
        this.isValidForDataTransfer = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isValidForDataTransfer ? 1 : 0));
    }

    /**
     * When the key is absent from the JSON, Gson leaves this primitive at its default of false.
     */
    public boolean isValidForDataTransfer() {
        return isValidForDataTransfer;
    }
}
