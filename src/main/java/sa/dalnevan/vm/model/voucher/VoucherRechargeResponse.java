/*
 * Groups the result of a voucher recharge into a Wallet and a PlanVoucher, read from the JSON keys
 * Wallet and Plan. Both travel as nested Parcelables, and each is rebuilt by its own CREATOR using
 * the class loader passed in.
 */
package sa.dalnevan.vm.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class VoucherRechargeResponse extends ObjectDataModel implements Parcelable {
    public static final Creator<VoucherRechargeResponse> CREATOR = new Creator<VoucherRechargeResponse>() {
        @Override
        public VoucherRechargeResponse createFromParcel(Parcel in) {
            return new VoucherRechargeResponse(in);
        }

        @Override
        public VoucherRechargeResponse[] newArray(int size) {
            return new VoucherRechargeResponse[size];
        }
    };
    @SerializedName("Wallet")
    Wallet wallet;
    @SerializedName("Plan")
    PlanVoucher plan;


    protected VoucherRechargeResponse(Parcel in) {
        // The wallet is read before the plan because writeToParcel writes it first. Either one may
        // be null, and a null is written and read back as null.
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        plan = in.readParcelable(PlanVoucher.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }



    public PlanVoucher getPlan() {
        return plan;
    }

    public Wallet getWallet() {
        return wallet;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wallet, flags);
        dest.writeParcelable(this.plan, flags);
    }
}
