/*
 * Shows a confirmation dialog for buying a standalone pack that is passed in through the fragment
 * arguments. onViewCreated reads the pack, fills the title, the buttons and the auto-renew box,
 * and wires both buttons through the view model's click helper. The description text follows the
 * box: it is set once when the box is shown and again on each toggle. Buy reads the final choice,
 * closes the dialog and passes the choice on.
 */
package packconfirm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AutoRenewBuyPackBinding;
import app.payment.ui.BaseDialogFragment;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Asks the user to confirm buying a pack and whether it renews automatically. Buy hands the
 * auto-renew choice to the listener (which then checks the balance and subscribes); cancel only
 * closes the dialog. The auto-renew box is offered only for packs eligible to auto renew, checked
 * unless the pack's renewal is paused.
 */
public class PackConfirmDialogFragment extends BaseDialogFragment {

    /**
     * newInstance writes both argument keys; onViewCreated reads back only the pack.
     */
    private static final String ARG_PACK = "arg.pack";
    private static final String ARG_SERVICE_PACK = "arg.service_pack";

    private AutoRenewBuyPackBinding binding;
    private DefaultBaseViewModel viewHelper;
    private StandalonePack pack;
    /**
     * May stay null. A buy click then only closes the dialog.
     */
    @Nullable
    private PackConfirmationListener confirmationListener;

    /**
     * The pack travels as a Parcelable argument, so it is still available if the fragment is
     * recreated.
     */
    public static PackConfirmDialogFragment newInstance(StandalonePack pack, @Nullable ServicePack servicePack) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PACK, pack);
        args.putParcelable(ARG_SERVICE_PACK, servicePack);
        PackConfirmDialogFragment fragment = new PackConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmationListener(@Nullable PackConfirmationListener confirmationListener) {
        this.confirmationListener = confirmationListener;
    }

    @Override
    protected View bindView() {
        // bindView creates the binding and unBindView drops it; the other methods read it in
        // between.
        binding = AutoRenewBuyPackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public boolean adjustWindow() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing pack close the dialog at once, before any content or
        // click is wired, so the later methods can assume pack is set.
        pack = getArguments() == null ? null : getArguments().getParcelable(ARG_PACK);
        if (pack == null) {
            dismissAllowingStateLoss();
            return;
        }
        viewHelper = getBaseViewModel();
        bindContent();
        viewHelper.addRxClick(binding.buyButton, this::onBuyClick);
        viewHelper.addRxClick(binding.cancelButton, this::onCancelClick);
    }

    private void bindContent() {
        binding.ivImage.setImageResource(R.drawable.ic_confirm);
        binding.lblTitle.setText(PlanDescriptionHelper.buildPackSpannable(requireContext(), pack).build());
        binding.buyButton.setText(getString(R.string.scr_1723_b_action_confirm));
        binding.cancelButton.setText(getString(R.string.scr_1723_b_action_cancel));
        // For a pack that is not eligible, both the box and the description stay hidden.
        if (pack.getEligibleToAutoRenew()) {
            ViewUtils.show(binding.checkAutoRenew);
            binding.checkAutoRenew.setChecked(!pack.isPausedRenewal());
            // Sets the wording for the initial state. The change listener is attached after
            // setChecked, so it fires only on later toggles.
            bindDescription(binding.checkAutoRenew.isChecked());
            binding.checkAutoRenew.setOnCheckedChangeListener((button, isChecked) -> bindDescription(isChecked));
        } else {
            ViewUtils.hide(binding.checkAutoRenew);
            ViewUtils.hide(binding.lblDescription);
        }
    }

    /**
     * Daily and weekly packs share the weekly wording, as on the summary screen.
     */
    private void bindDescription(boolean autoRenew) {
        int message;
        // For example, a daily pack with the box checked gets the weekly "on" message, and any
        // pack that is neither daily nor weekly gets the general on or off message.
        if (pack.isWeeklyPlan() || pack.isDailyPlan()) {
            message = autoRenew ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message_weekly
                    : R.string.scr_3270_O_lbl_auto_renew_off_popup_message_weekly;
        } else {
            message = autoRenew ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message
                    : R.string.scr_3270_O_lbl_auto_renew_off_popup_message;
        }
        binding.lblDescription.setText(getString(message));
    }

    private void onBuyClick(View view) throws Exception {
        // A pack that is not eligible always gives false, whatever state the hidden box is in. The
        // box is read before the dialog is dismissed.
        boolean autoRenew = pack.getEligibleToAutoRenew() && binding.checkAutoRenew.isChecked();
        dismissAllowingStateLoss();
        if (confirmationListener != null) {
            confirmationListener.onAutoRenewConfirmed(autoRenew);
        }
    }

    /**
     * Cancel sends nothing to the listener.
     */
    private void onCancelClick(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    /**
     * Called once per Buy click, after the dialog is dismissed, with the final auto-renew choice.
     */
    public interface PackConfirmationListener {
        void onAutoRenewConfirmed(boolean autoRenewStatus);
    }
}
