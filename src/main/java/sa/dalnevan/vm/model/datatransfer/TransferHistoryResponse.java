/*
 * Carries the transfer history entries as plain strings from the "TransferHistory" key. In the
 * parcel, a one-byte presence marker comes before the list.
 */
package sa.dalnevan.vm.model.datatransfer;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class TransferHistoryResponse extends ObjectDataModel{

    public static final Creator<TransferHistoryResponse> CREATOR = new Creator<TransferHistoryResponse>() {
        @Override
        public TransferHistoryResponse createFromParcel(Parcel source) {
            return new TransferHistoryResponse(source);
        }

        @Override
        public TransferHistoryResponse[] newArray(int size) {
            return new TransferHistoryResponse[size];
        }
    };
    @SerializedName("TransferHistory")
    protected List<String> transferHistory;

    protected TransferHistoryResponse(Parcel in) {
        // A marker of 1 means a list follows, and any other byte yields null. A history written as
        // null therefore comes back as null rather than as an empty list.
        if (in.readByte() == 1) {
            this.transferHistory = new ArrayList<String>();
            in.readList(this.transferHistory, String.class.getClassLoader());
        } else {
            transferHistory = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (transferHistory == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList stores each String with a type tag, which the constructor's readList
            // decodes using the String class loader.
            dest.writeList(this.transferHistory);
        }
    }

    public List<String> getTransferHistory() {
        return transferHistory;
    }
}
