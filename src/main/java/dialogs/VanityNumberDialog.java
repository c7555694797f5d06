/*
 * Confirmation dialog for a chosen vanity number. newInstance stores the number in the arguments
 * as a Parcelable, and onCreate reads it back into vanityNumber. onViewCreated then uses the
 * number's details to fill the number, type and discount labels (bindDetails) and the price labels
 * (bindPriceInfo). The get-it button calls the optional ConfirmListener and dismisses; cancel only
 * dismisses. onStart records the screen in FlowState, and onResume sizes the window to 90% of the
 * display width, centered.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.NumberChooseConfirmationBinding;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.payment.ui.BaseDialogFragment;

import callbacks2.ConfirmListener;

import java.util.Objects;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class VanityNumberDialog extends BaseDialogFragment {

    public static final String TAG = "e";
    private static final String ARG_INITIALIZATION = "arg_initialization";

    /**
     * Filled in onCreate from the arguments; stays null when there are no arguments, in which case
     * setupView binds nothing. Also returned by getNumber.
     */
    protected VanityMobileNumber vanityNumber;
    private NumberChooseConfirmationBinding binding;
    private ConfirmListener confirmListener;
    private DefaultBaseViewModel viewModel;

    public static VanityNumberDialog newInstance(VanityMobileNumber vanityNumber) {
        VanityNumberDialog confirmNumberDialog = new VanityNumberDialog();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_INITIALIZATION, vanityNumber);
        confirmNumberDialog.setArguments(bundle);
        return confirmNumberDialog;
    }

    private void onConfirmClickListener(View view) throws Exception {
        onConfirmClick();
    }

    /**
     * Picks one of four price layouts. A free number shows the free text and hides the strike.
     * With a discount, the original price goes in the struck subtitle and the discounted price in
     * the main label. With only a promotion discount, the struck price is shown next to the
     * literal text Free. Otherwise the plain price is shown and the strike is hidden. setupView
     * only calls this with non-null details.
     */
    private void bindPriceInfo(EvveViaDetails priceViewModel) {

        if (priceViewModel.isVanityFree()) {
            binding.priceOrDiscountLabel.setText(R.string.general_free);

            ViewUtils.hideAll(binding.priceSubtitle, binding.strikeView);

        } else if (priceViewModel.haveAnyDiscount()) {

            binding.priceSubtitle.setPrice(FormattingUtils.formatPrice(priceViewModel.getPrice()));
            binding.priceSubtitle.showSubTitle();

            // The format string receives the formatted discount price first and the short currency
            // name second.
            binding.priceOrDiscountLabel.setText(String.format(getString(R.string.general_valid_format),
                    FormattingUtils.formatPrice(priceViewModel.getDiscountPrice()),
                    getContext().getString(R.string.general_currency_short)));

            ViewUtils.showAll(binding.priceSubtitle, binding.strikeView);
        } else {
            if (priceViewModel.getPromotion() != null
                    && priceViewModel.hasPromotionDiscount()) {
                ViewUtils.showAll(binding.containerNumber.clDiscountLabel, binding.containerNumber.lblPriceDiscount);
                binding.priceSubtitle.setPrice(FormattingUtils.formatPrice(priceViewModel.getPrice()));
                binding.priceSubtitle.showSubTitle();
                binding.priceOrDiscountLabel.setText("Free");
                ViewUtils.showAll(binding.priceSubtitle, binding.strikeView);
            } else {
                // Same format as the discount branch, but using the regular price.
                binding.priceOrDiscountLabel.setText(String.format(getString(R.string.general_valid_format),
                        FormattingUtils.formatPrice(priceViewModel.getPrice()),
                        getContext().getString(R.string.general_currency_short)));

                ViewUtils.hideAll(binding.priceSubtitle, binding.strikeView);
            }
        }

    }

    /**
     * Binds nothing when the details are null or have an empty identifier name. Otherwise the
     * number text, SIM icon tint and type label all use the details' color, and the label combines
     * the localized name with the number suffix.
     */
    private void bindDetails(EvveViaDetails priceViewModel) {

        if (priceViewModel != null && !TextUtils.isEmpty(priceViewModel.getIdentifierName())) {

            binding.containerNumber.lblNumber.setText(FormattingUtils.formatNumberWithColor(vanityNumber.getNumber(), priceViewModel.getColor()));
            binding.containerNumber.imgSim.setColorFilter(priceViewModel.getColor());
            binding.containerNumber.tvVanity.setText(String.format("%s %s", Html.fromHtml(priceViewModel.getLokaliseName(getHostActivity())), getString(R.string.scr_5020_number)));
            binding.containerNumber.tvVanity.setTextColor(priceViewModel.getColor());
            binding.descriptionLabel.setText(Html.fromHtml(priceViewModel.getVanityDescription(getContext(), priceViewModel.getId())));

            if (priceViewModel.isVanityFree()) {
                binding.containerNumber.tvType.setText(R.string.general_free_number_prefix);
                // For free numbers this replaces the description set a few lines above.
                binding.descriptionLabel.setText(R.string.scr_4_2_e_free_number_name);
            } else {
                if (priceViewModel.haveAnyDiscount()) {
                    // The discount label is hidden first and shown again only when a promotion
                    // discount also applies.
                    ViewUtils.hide(binding.containerNumber.clDiscountLabel);

                    if (priceViewModel.getPromotion() != null
                            && priceViewModel.hasPromotionDiscount()) {
                        ViewUtils.showAll(binding.containerNumber.clDiscountLabel, binding.containerNumber.lblPriceDiscount);

                        // Only the first promotion is read. An amount discount shows its value
                        // with a subtitle and the discount text; otherwise the value is shown as a
                        // percentage, for example 20 becomes "20%", without them.
                        if (priceViewModel.isVanityAmountDiscount()) {
                            binding.containerNumber.lblPriceDiscount.setPrice(priceViewModel.getPromotion().get(0).getValue());
                            binding.containerNumber.lblPriceDiscount.showSubTitle();
                            ViewUtils.show(binding.containerNumber.tvDiscount);
                        } else {
                            binding.containerNumber.lblPriceDiscount.setPrice(priceViewModel.getPromotion().get(0).getValue() + "%");
                            binding.containerNumber.lblPriceDiscount.hideSubTitle();
                            ViewUtils.hide(binding.containerNumber.tvDiscount);
                        }
                    }
                } else {
                    if (priceViewModel.getPromotion() != null
                            && priceViewModel.hasPromotionDiscount()) {
                        ViewUtils.show(binding.containerNumber.clDiscountLabel);
                    } else {
                        // With no discount and no promotion, the number is labelled as premium.
                        ViewUtils.hide(binding.containerNumber.clDiscountLabel);
                        ViewUtils.show(binding.containerNumber.tvType);
                        binding.containerNumber.tvType.setText(R.string.general_premium_number_prefix);
                    }
                }
            }
        }
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.getItButton, this::onConfirmClickListener);
        viewModel.addRxClick(binding.cancelButton, view -> dismissAllowingStateLoss());
    }

    private void setupView() {
        // Requires both the number and its details; otherwise the layout's defaults stay in place.
        if (vanityNumber != null && vanityNumber.getVanityDetails() != null) {

            final EvveViaDetails evveViaDetails = vanityNumber.getVanityDetails();

            bindDetails(evveViaDetails);
            bindPriceInfo(evveViaDetails);
            // The medal image is set after bindDetails has tinted this view with the details'
            // color.
            binding.containerNumber.imgSim.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_medal));
        }
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = NumberChooseConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public VanityMobileNumber getNumber() {
        return vanityNumber;
    }

    protected void onConfirmClick() {

        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismissAllowingStateLoss();

    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs when the dialog is attached, so a host implementing ConfirmListener replaces a
        // listener set earlier through setConfirmListener.
        if (context instanceof ConfirmListener) {
            this.confirmListener = (ConfirmListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the dialog was built with newInstance.
        if (getArguments() != null) {
            vanityNumber = (VanityMobileNumber) getArguments().getParcelable(ARG_INITIALIZATION);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        // requireNonNull throws if the fragment has no dialog at this point.
        final Window window = Objects.requireNonNull(getDialog()).getWindow();
        final Point size = new Point();
        if (window != null && window.getWindowManager() != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            // For example, 1080 px of display width gives a 972 px wide window.
            int width = (int) (size.x * 0.90);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            super.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the screen is recorded again each time the dialog becomes
        // visible.
        FlowState.setScreen(AppScreen.NUMBER_CONFIRMATION);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The view model is fetched before setupListeners, which registers both clicks through it.
        setupViewModel();
        setupView();
        setupListeners();

    }
}
