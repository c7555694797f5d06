/*
 * Holds which payment tab is selected, as an int index that defaults to 0. The cache overrides
 * keep it in memory only: the memory cache flag is true, and the disk cache and disk encryption
 * flags are false. The index is parcelled as a single int.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PaymentTabSelection extends ObjectDataModel {

    /**
     * Protected, so subclasses can set the index directly; there is no public setter.
     */
    protected int tabSelection;

    public int getTabSelection() {
        return tabSelection;
    }

    /**
     * With no argument, the first tab (index 0) is selected.
     */
    public PaymentTabSelection() {
        this.tabSelection = 0;
    }

    public PaymentTabSelection(int tabSelection) {
        this.tabSelection = tabSelection;
    }

    /**
     * These three overrides limit caching to memory, so the selection is kept while the app runs
     * but is never written to disk.
     */
    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldEncryptDiskCache() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tabSelection);
    }

    protected PaymentTabSelection(Parcel in) {
        this.tabSelection = 0;
        // Reads the single int that writeToParcel wrote.
        this.tabSelection = in.readInt();
    }

    public static final Parcelable.Creator<PaymentTabSelection> CREATOR = new Parcelable.Creator<PaymentTabSelection>() {
        @Override
        public PaymentTabSelection createFromParcel(Parcel source) {
            return new PaymentTabSelection(source);
        }

        @Override
        public PaymentTabSelection[] newArray(int size) {
            return new PaymentTabSelection[size];
        }
    };
}
