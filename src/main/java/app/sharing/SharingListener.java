/*
 * Callback contract for a sharing flow: continuing, cancelling, picking a number, linking an
 * account, or tapping a sharing item.
 */
package app.sharing;

import android.view.View;

import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;

public interface SharingListener
{
    void onContinue();

    void onNumberSelected(NumberDetails details);

    void onAccountLinked(String accountNumber, String accountName);

    void onSharingClick(SharingData sharingData, View view);

    void onCancel();
}
