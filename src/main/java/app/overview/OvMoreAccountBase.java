/*
 * Renders the add-more row. bindText chooses the label from addMoreType, and bindClickListener
 * sends a click anywhere on the row to the listener: onContinue for FAMILY and onCancel for
 * FRIEND. addMoreType must be set before bind, because a switch on a null enum throws
 * NullPointerException. With no listener, the row still shows its label but takes no clicks.
 */
package app.overview;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AddAccountBinding;
import app.sharing.SharingListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class OvMoreAccountBase extends BaseRxController<OvMoreAccountBase.Holder> {

    SharingListener ovControllerListener;
    OvMoreAccountBase.AddMoreType addMoreType;

    /**
     * addMoreType is read when the click happens, not when bind runs. The handler exists only if a
     * listener was present at bind time.
     */
    private void onMoreClick(View v) throws Exception {
        switch (this.addMoreType) {

            case FAMILY:

                this.ovControllerListener.onContinue();
                break;
            case FRIEND:

                this.ovControllerListener.onCancel();
                break;
        }
    }

    private void bindClickListener(AddAccountBinding binding) {

        if (this.ovControllerListener == null) {
            return;
        }

        // The whole root view is the click target, not only the label.
        this.addRxClick(binding.getRoot(), this::onMoreClick);
    }

    private void bindText(AddAccountBinding binding) {
        switch (this.addMoreType) {

            case FAMILY:
                binding.actionAddMoreAccount.setText(R.string.scr_3751_lbl_action_more_account);
                break;
            case FRIEND:
                binding.actionAddMoreAccount.setText(R.string.scr_3751_e_action_add_friend);
                break;
        }
    }

    @Override
    public void bind(@NonNull OvMoreAccountBase.Holder holder) {
        super.bind(holder);
        bindText(holder.binding);
        bindClickListener(holder.binding);
    }

    public enum AddMoreType {
        FAMILY,
        FRIEND,
    }

    public static class Holder extends EpoxyHolder {
        AddAccountBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AddAccountBinding.bind(itemView);
        }
    }

}
