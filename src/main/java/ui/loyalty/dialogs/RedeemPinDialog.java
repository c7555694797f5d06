/*
 * Shows a centred dialog in which a four-digit merchant PIN is entered to redeem a voucher's
 * coupon. newInstance stores number details, coordinates, offer id, coupon code and merchant image
 * as arguments. onViewCreated reads them only when number details are present and then wires the
 * view model, view and listeners; otherwise it shows a general error. The redeem button is enabled
 * only for a full PIN, and pressing it shows progress and asks the view model to redeem. The
 * observed result appears in a message dialog whose title and positive action depend on whether
 * the message contains "success"; a success notifies the listener and closes this dialog.
 */
package ui.loyalty.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.MerchantPinDialogBinding;

import app.analytics.AnalyticsEvents2;

import app.loyalty.ui.LoyaltyViewModel;

import app.payment.ui.BaseDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.RedeemVoucher;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.view.otp.OtpCompletionListener;

import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class RedeemPinDialog extends BaseDialogFragment implements OtpCompletionListener {

    private MerchantPinDialogBinding binding;
    private LoyaltyViewModel viewModel;

    private OnRedeemSuccessListener listener;

    private NumberDetails numberDetails;
    /**
     * Set in onViewCreated from getDouble with a 0d default, and sent to the server as text
     * through String.valueOf.
     */
    private Double latitude;
    private Double longitude;
    private String offerId;
    private String couponCode;
    private String merchantImage;

    private void focusPinField() {
        // Runs one second after setupListeners posts it, when the view may already be gone, hence
        // the binding check.
        if (binding == null) {
            return;
        }
        binding.pinInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.pinInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showErrorLine() {
        // Reset to the normal colour by onPinChanged on the next edit.
        binding.pinInput.setLineColor(ContextCompat.getColor(getContext(), R.color.color_text_status_error_primary));
    }

    private boolean isPinComplete() {
        // Trimmed length must be exactly 4: "1234" passes, " 123" trims to "123" and fails, and an
        // empty field fails before trimming.
        return binding != null && !TextUtils.isEmpty(binding.pinInput.getText()) && binding.pinInput.getText().toString().trim().length() == 4;
    }

    private void onRedeemSuccess(RedeemVoucher res) {
        // contains is case-sensitive, so a message holding only "Success" does not match and
        // nothing further happens on the button press.
        if (res.getMsg().contains("success")) {
            AnalyticsEvents2.logOfferSelected("rewards_redeemed", offerId);
            // listener comes from setListener and must be set before a successful result arrives.
            listener.onSuccess();
            dismiss();
        }
    }

    private void showRedeemResult(RedeemVoucher res) {

        // Marks the field in the error colour for every result, including success, before the
        // message dialog appears.
        showErrorLine();
        DialogBuilder.newBuilder()
                .message(res.getMsg())
                .title(res.getMsg().contains("success") ? getResources().getString(R.string.popup_13_4_2_m_title) : getResources().getString(R.string.error_title))
                .positiveButton(getResources().getString(R.string.popup_1103_a_positive_action_button))
                .onPositiveClick(() -> onRedeemSuccess(res))
                .build()
                .show(getChildFragmentManager());
        // Hides the progress shown by submitPin.
        ViewUtils.hide(getProgress());

    }

    private void onPinChanged(CharSequence text) throws Exception {
        showNormalLine();
        // Every change resets the line colour and re-evaluates the button, so editing after an
        // error clears the red line.
        binding.redeemButton.setEnabled(isPinComplete());
    }

    private void onCancelClicked(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    private void setupListeners() {
        binding.pinInput.postDelayed(this::focusPinField, 1000);
        // Completing all digits only hides the keyboard via onOtpCompleted; redeeming still needs
        // the button.
        binding.pinInput.setOtpCompletionListener(this);
        viewModel.addTextWatcherNoFilter(binding.pinInput, this::onPinChanged);

        viewModel.addRxClick(binding.closeButton, this::onCancelClicked);

        viewModel.addRxClick(binding.redeemButton, this::onConfirmClicked);
    }

    private void setupView() {
        // Four digit cells, matching the length isPinComplete requires; the button stays disabled
        // until then.
        binding.pinInput.setItemCount(4);
        binding.redeemButton.setEnabled(false);
    }

    private void setupViewModel() {
        viewModel = createFragmentViewModel(this, LoyaltyViewModel.class);
        // Observation is tied to the view lifecycle, so results stop being delivered once the view
        // is destroyed.
        viewModel.getRedeemResult().observe(getViewLifecycleOwner(), resultObserver());
        viewModel.addDisposableCallableSkipErrorMainThread(this::loadMerchantImage, this::applyMerchantImage);

    }

    private void onConfirmClicked(View view) throws Exception {

        submitPin();
    }

    private GlideRequestBuilder loadMerchantImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(requireContext(), merchantImage);
    }

    private void applyMerchantImage(GlideRequestBuilder builder) throws Exception {
        builder.into(binding.merchantImage);
    }

    public static RedeemPinDialog newInstance(NumberDetails numberDetails, Double latitude,
                                              Double longitude, String offerId, String couponCode, String merchantImage) {
        Bundle args = new Bundle();
        args.putParcelable("arg.customer.number", numberDetails);
        // putDouble unboxes latitude and longitude, so both must be non-null here.
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        args.putString("arg.offer.id", offerId);
        args.putString("arg.coupon.code", couponCode);
        args.putString("arg.merchant.image", merchantImage);
        RedeemPinDialog fragment = new RedeemPinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void submitPin() {
        ViewUtils.show(getProgress());
        AnalyticsEvents2.sendEmptyEvent("merchant_pin_entered",true,true);
        // Coordinates go as text, e.g. 24.71 becomes "24.71" and an absent value "0.0". The PIN is
        // sent as typed, without trimming, and "1" is the last argument.
        viewModel.redeemVoucher(numberDetails.getNumber(), String.valueOf(latitude), String.valueOf(longitude), LokaliseProject.getProjectName(),
                offerId, couponCode, binding.pinInput.getText().toString(), "1");
    }

    private Observer<RedeemVoucher> resultObserver() {
        return this::showRedeemResult;
    }

    private void showNormalLine() {
        binding.pinInput.setLineColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
    }

    public void setListener(OnRedeemSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOtpCompleted(String otp) {
        KeyboardUtils.hideKeyboard(getActivity());

    }

    public interface OnRedeemSuccessListener {
        void onSuccess();
    }

    @Override
    protected View bindView() {
        binding = MerchantPinDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        return binding.progressLayout.progressView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the soft keyboard to be visible when the dialog window opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        // Sizes the window to 90% of the display width before super.onResume, e.g. 1080 px gives
        // 972, with content height and centred gravity. Without a window or window manager, the
        // method returns before changing the layout.
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window == null || window.getWindowManager() == null) {
            return;
        }

        window.getWindowManager().getDefaultDisplay().getSize(size);

        int width = size.x;


        window.setLayout((int) (width * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);


        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Everything else is read only when number details exist. Without them, no view model or
        // listeners are set up and showGeneralError runs instead.
        if (getArguments() != null && getArguments().getParcelable("arg.customer.number") != null) {
            this.numberDetails = getArguments().getParcelable("arg.customer.number");
            this.latitude = (getArguments().getDouble("arg.latitude", 0d));
            this.longitude = (getArguments().getDouble("arg.longitude", 0d));
            this.offerId = (getArguments().getString("arg.offer.id"));
            this.couponCode = (getArguments().getString("arg.coupon.code"));
            this.merchantImage = (getArguments().getString("arg.merchant.image"));

            // setupViewModel must run first, since setupListeners registers the text watcher and
            // clicks on the view model.
            setupViewModel();
            setupView();
            setupListeners();
        } else {
            showGeneralError();
        }


    }

    @Override
    protected void unBindView() {
        // Cleared here, which is why the posted focus call checks binding.
        binding = null;
    }


}
