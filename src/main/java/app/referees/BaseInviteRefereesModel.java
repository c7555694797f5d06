/*
 * Supplies the shared bind logic for an invite row in an Epoxy list. When availableInvites is set,
 * it formats that count into a localized label and routes clicks on the row's root view to the
 * listener's referral code dialog. When availableInvites is null, bind stops after the superclass
 * bind, so neither the label nor the click handler is set.
 */
package app.referees;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.InviteRefereesBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class BaseInviteRefereesModel extends BaseRxController<BaseInviteRefereesModel.InviteRefereesHolder> {
	Integer availableInvites;
	
    app.referees.InviteRefereesListener inviteRefereesListener;
	
	private Context context;
	
	private void onInviteClicked(View view) throws Exception {
		inviteRefereesListener.showReferralCodeDialog();
	}
	
	private void addInviteClickListener(InviteRefereesHolder holder) {
		// Hands onInviteClicked to the base controller's addRxClick so that clicks on the whole
		// row, not just the label, open the dialog.
		addRxClick(holder.binding.getRoot(), this::onInviteClicked);
	}
	
	@Override
	public void bind(@NonNull InviteRefereesHolder holder) {
		super.bind(holder);
		
		if(availableInvites == null) return;
		context = holder.binding.getRoot().getContext();
		// The count goes in as a string format argument: availableInvites 3 becomes "3" in the
		// localized text.
		String text = context.getString(sa.friendimobile.vm.R.string.src_3840_c_lbl_invite_friends, String.valueOf(availableInvites));
		holder.binding.lblInvite.setText(text);
		
		addInviteClickListener(holder);
	}
	
	public static class InviteRefereesHolder extends EpoxyHolder {
        InviteRefereesBinding binding;
		@Override
        protected void bindView(@NonNull View itemView) {
            binding = InviteRefereesBinding.bind(itemView);
        }
    }
}
