/*
 * Shows one promotion in a dialog and hands the user's choice back to whoever set its listener.
 * newInstance packs the promotion and operation into the arguments. onViewCreated unpacks them,
 * wires the view model, fills the body text and image, and attaches the button clicks. Each button
 * dismisses the dialog first and then calls the matching listener method, so the listener decides
 * what happens next. The width is set when the dialog is created and set again on resume, and the
 * screen is reported to analytics on start.
 */
package sa.dalnevan.vm.ui.promo;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.PromotionDetailsDialogBinding;
import app.payment.ui.BaseDialogFragment;

import com.bumptech.glide.GenericTransitionOptions;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class RedeemPromoDialog extends BaseDialogFragment {

    private PromotionDetailsDialogBinding binding;
    private DefaultBaseViewModel viewModel;
    protected Promotion promotion;
    /**
     * Read from the arguments in onViewCreated; only REDEEM shows the save button.
     */
    protected RedeemPromoFragment.PromoOperation operation;
    /**
     * Set through setListener, not through the arguments; while it is null, a button click only
     * closes the dialog.
     */
    private PromoDialogListener listener;

    /**
     * Dismissing with state loss allowed lets the click close the dialog even after state was
     * saved; the listener is called after that.
     */
    private void onRedeemClicked(View v) throws Exception {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onRedeemRequested();
        }
    }

    private void onSaveClicked(View v) throws Exception {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onSaveRequested();
        }
    }

    /**
     * The operation is stored as its ordinal and is left out when null, in which case
     * onViewCreated falls back to ordinal 0, which is REDEEM.
     */
    public static RedeemPromoDialog newInstance(Promotion promotion, RedeemPromoFragment.PromoOperation operation) {
        Bundle args = new Bundle();
        args.putParcelable("arg.promo.details", promotion);

        if (operation != null) {
            args.putInt("arg.operation.type", operation.ordinal());
        }

        RedeemPromoDialog dialog = new RedeemPromoDialog();
        dialog.setArguments(args);
        return dialog;

    }

    private void setupListeners() {
        viewModel.addRxClick(binding.applyButton, this::onRedeemClicked);
        viewModel.addRxClick(binding.saveButton, this::onSaveClicked);
    }

    private void setupView() {

        // Without a promotion in the arguments there is nothing to show, so a general error
        // appears and the rest of the view setup is skipped.
        if (getArguments() == null || getArguments().getParcelable("arg.promo.details") == null) {
            showGeneralError();
            return;
        }

        ViewUtils.setVisibleOrGone(binding.saveButton, operation == RedeemPromoFragment.PromoOperation.REDEEM);

        if (promotion != null && getContext() != null) {
            binding.bodyLabel.setText(promotion.getUserPromotionDescription(requireContext()));
            String url = ThemeImageResolver.getPromoCodePlanImageUrl(promotion.getUserPromoPlanId());

            // An empty URL means this plan has no image, so Glide is never called and the image
            // view keeps its layout default.
            if (url.isEmpty()) {
                return;
            }
            GlideProvider.getGlide(getContext())
                    .load(url)
                    .transition(GenericTransitionOptions.with(R.anim.fadein))
                    .into(binding.redeemImage);

        }
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = PromotionDetailsDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(PromoDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Fills the full width at first; onResume then narrows the dialog to 90% of the
            // display.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        android.graphics.Point size = new Point();
        if (window != null && window.getWindowManager() != null) {
            Display display = window.getWindowManager().getDefaultDisplay();

            display.getSize(size);
            // Dialog takes 90% of the screen width
            int width = (int) (size.x * 0.9);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            super.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.REDEEM_CODE_SHOW_REWARD);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        promotion = (Promotion) getArguments().getParcelable("arg.promo.details");
        // A missing operation argument reads as 0, the first enum constant, REDEEM.
        operation = RedeemPromoFragment.PromoOperation.values()[getArguments().getInt("arg.operation.type", 0)];
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Cleared when the view is unbound so the dialog does not hold on to the old views.
        binding = null;
    }


    public interface PromoDialogListener {

        void onRedeemRequested();

        void onSaveRequested();

    }
}
