/*
 * Binds the primary number row: email, display number, avatar image and an action label that reads
 * manage when sharing is set up and share plan otherwise. Clicks on the action label and the
 * avatar go to the SharingListener. PrimaryNumberEpoxyModel writes the three fields.
 */
package app.overview;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AccountBinding;

import app.sharing.SharingListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ThemeImageResolver;

/**
 * EpoxyModel for the primary number section of the overview.
 */
public abstract class PrimaryNumberModel extends BaseRxController<PrimaryNumberModel.PrimaryNumberHolder> {
    NumberDetails number;
    boolean isSetupSharing;
    SharingListener listener;

    /**
     * Passes the whole number to the listener. With no listener, the click does nothing.
     */
    private void onPrimaryClick(View v) throws Exception {
        if (listener != null) {
            listener.onNumberSelected(number);
        }
    }

    /**
     * Sends the number's raw number and avatar name rather than the whole object.
     */
    private void onShareClick(View v) throws Exception {
        if (listener == null) return;
        listener.onAccountLinked(number.getNumber(), number.getAvatarName());
    }

    private void bindContent(AccountBinding view) {
        view.primaryEmail.setText(number.getEmail());
        view.primaryNumber.setText(number.getMobileNumber().getNumberForDisplayFull());
        view.actionManage.setText(isSetupSharing ? R.string.scr_3751_lbl_action_manage : R.string.scr_3751_lbl_action_share_plan);

        if (number != null) {
            view.avatar.setImageResource(ThemeImageResolver.getDrawableResId(number.getAvatarName()));
        }
    }

    private void bindClicks(AccountBinding view) {
        addRxClick(view.actionManage, this::onPrimaryClick);
        addRxClick(view.avatar, this::onShareClick);
    }

    @Override
    public void bind(@NonNull PrimaryNumberHolder holder) {
        super.bind(holder);
        // With no number, the row gets neither content nor click handlers from this bind.
        if (number == null) return;

        bindContent(holder.binding);
        bindClicks(holder.binding);
    }

    public static class PrimaryNumberHolder extends EpoxyHolder {
        AccountBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AccountBinding.bind(itemView);
        }
    }
}
