/*
 * Shows a single offer's voucher: a validity line with a tappable terms link, merchant name, offer
 * title, coupon code, merchant image and barcode image, plus actions to redeem through a merchant
 * PIN dialog or to save the voucher. onViewCreated reads the arguments, subscribes to the voucher
 * and redeem-result data of the host-scoped LoyaltyViewModel, starts the voucher load, then sets
 * up the toolbar and clicks. onVoucherLoaded either caches the first voucher and binds it, or
 * calls the activity's back handling and shows an error dialog; the cached voucher gates both
 * actions. The hosting LoyaltyOffersActivity, captured in onAttach, handles list navigation and
 * the toolbar style, transparent from onStart and opaque from onStop.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyGetOfferBinding;
import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetVoucherData;
import sa.dalnevan.vm.model.loyalty.RedeemVoucher;
import sa.dalnevan.vm.model.loyalty.Voucher;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;

import ui.loyalty.dialogs.RedeemPinDialog;

public class VoucherDetailFragment extends BaseBindingFragment implements LoyaltyDashboardListener, RedeemPinDialog.OnRedeemSuccessListener {

    /**
     * Set in bindView and cleared in unBindView; every view access below needs it non-null.
     */
    private LoyaltyGetOfferBinding binding;

    // number details
    private NumberDetails numberDetails;

    // coordinates
    private Double longitude;
    private Double latitude;

    // offers listener
    private LoyaltyOffersHost listener;

    // offer id
    private String offerId;

    // viewModel
    private LoyaltyViewModel viewModel;

    // voucher
    private Voucher voucher;

    // flag
    private boolean savedVoucher;

    @Override
    protected View bindView() {
        binding = LoyaltyGetOfferBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    public void onCategoryClick(CategoryDatum data) {

    }

    @Override
    public void onSavedOfferClick(String gpId) {

    }

    @Override
    public void onOfferClick(String gpId, boolean phoneCall) {
        // Returns the host to the offer list for gpId, passing false regardless of phoneCall.
        listener.showOffersList(gpId, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        numberDetails = getArguments().getParcelable("arg.customer.number");
        offerId = getArguments().getString("arg.offer");
        // The 0.0 defaults match Bundle.getDouble's own default, so missing coordinates become
        // 0.0.
        latitude = getArguments().getDouble("arg.latitude", 0.0);
        longitude = getArguments().getDouble("arg.longitude", 0.0);
        // When true, setupToolbar hides the save action.
        savedVoucher = getArguments().getBoolean("arg.saved.voucher", false);

        observeViewModel();

        setupToolbar();

        // setupListeners uses viewModel, which observeViewModel assigns, so it has to follow that
        // call.
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // refresh parent toolbar
        listener.setTransparentToolbar();

        FlowState.setScreen(AppScreen.VOUCHER);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reverses the transparent toolbar set in onStart, so the host toolbar is opaque whenever
        // this fragment is not started.
        listener.setOpaqueToolbar();
    }

    private Observer<GetVoucherData> voucherObserver() {
        return data -> onVoucherLoaded(data);
    }

    private Observer<RedeemVoucher> redeemObserver() {
        return data -> onRedeemed(data);
    }

    /**
     * Builds the validity line from general_valid_format, filling in the valid label with the
     * first voucher's formatted expiry and the terms label; only the terms substring is clickable,
     * bold, sized by font_16 instead of font_14, and in the interactive colour.
     */
    private void showValidity(GetVoucherData data) {
        // validity text with clickable terms
        final SpannableStringModel stringModel = new SpannableStringModel.Builder()
                .setContext(getContext())
                .setTextView(binding.lblOfferDate)
                .setFullText(getString(R.string.general_valid_format, getString(R.string.scr_3287_a_lbl_valid, data.getData().get(0).getExpiryDateFormatted()), getString(R.string.scr_3287_c_btn_tnc_apply)))
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_14))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_secondary))
                .setClickableText(getString(R.string.scr_3287_c_btn_tnc_apply))
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_interactive_primary))
                .setClickAble(true)
                .setUnderLine(false)
                .build();

        // Tapping the terms part opens the offer list with true, the same as lblTncApply.
        binding.lblOfferDate.setText(buildLinkText(stringModel, () -> openOfferTerms()));
    }

    private void setupToolbar() {
        setTitle(getString(R.string.scr_3287_a_lbl_header));
        showBackArrowIcon(R.drawable.ic_back_white);

        // Example: savedVoucher false with the feature enabled shows the save action; either a
        // saved voucher or a disabled feature hides it.
        if (savedVoucher || !getBusinessConfig2().isFeatureSaveVoucherEnable()) {
            ViewUtils.hide(binding.actionSaveVoucher);
        } else
            ViewUtils.show(binding.actionSaveVoucher);
    }

    private void setupListeners() {
        // Two labels go back to the offer list: lblSeeOfferDetails with false, lblTncApply with
        // true.
        viewModel.addRxClick(binding.lblSeeOfferDetails, this::onBackClick);
        viewModel.addRxClick(binding.lblTncApply, this::openOffer);
        viewModel.addRxClick(binding.actionMerchantPin, this::onGetOfferNow);
        viewModel.addRxClick(binding.actionSaveVoucher, this::saveVoucher);
    }

    /**
     * The voucher is requested with null coordinates; only the number, project name and offerId
     * are sent.
     */
    private void observeViewModel() {
        // view model
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        // voucher
        viewModel.getVoucherData().observe(getViewLifecycleOwner(), voucherObserver());
        // redeem result
        viewModel.getRedeemResult().observe(getViewLifecycleOwner(), redeemObserver());
        // loading
        loadVoucher(numberDetails, null,null, offerId);
    }

    /**
     * Called only after onVoucherLoaded has checked that the list is non-empty, so index 0 exists.
     * The text fields are set directly, while the merchant and barcode images are requested
     * through view-model callables whose results are applied into their image views.
     */
    private void bindVoucher(GetVoucherData data) {
        // validity
        showValidity(data);
        // barcode number
        binding.lblBarcodeNumber.setText(data.getData().get(0).getCouponCode());
        binding.lblMerchantName.setText(data.getData().get(0).getMerchantName());
        binding.lblOfferDescription.setText(data.getData().get(0).getOfferTitle());
        // voucher image
        viewModel.addDisposableCallableSkipErrorMainThread(() -> loadVoucherImage(data), result -> showVoucherImage(result));
        // bar code image
        viewModel.addDisposableCallableSkipErrorMainThread(() -> loadBarCode(data), result -> showBarCode(result));
    }

    private void openOfferTerms() {
        listener.showOffersList(offerId, true);
    }

    private void onGetOfferNow(View view) throws Exception {
        // Logged before the voucher check, so a tap is recorded even while no voucher is loaded.
        AnalyticsEvents2.logOfferSelected("get_offer_now", offerId);

        // voucher is set only by a successful load, so the PIN dialog cannot open before then.
        if (voucher == null) return;
        // The dialog gets the cached voucher's coupon code and merchant image, and reports back to
        // this fragment as its OnRedeemSuccessListener.
        final RedeemPinDialog redeemPinDialog = RedeemPinDialog.newInstance(numberDetails, latitude, longitude, offerId, voucher.getCouponCode(), voucher.getMerchantImage());
        redeemPinDialog.setListener(this);
        redeemPinDialog.show(getChildFragmentManager(), RedeemPinDialog.class.getSimpleName());
    }

    private void onRedeemed(RedeemVoucher data) {
        // Any redeem result sets the close flag result; the payload is not inspected.
        setFlagResult("arg.close");
    }

    private void openOffer(View view) throws Exception {
        listener.showOffersList(offerId, true);
    }

    private void saveVoucher(View view) throws Exception {
        AnalyticsEvents2.logOfferSelected("save_vocher", offerId);
        if (voucher == null) return;

        // Saving goes through redeemVoucher; its result reaches onRedeemed through the redeem
        // observer, which sets the close flag.
        viewModel.redeemVoucher(
                numberDetails.getNumber(),
                String.valueOf(latitude),
                String.valueOf(longitude),
                "examplebrand",
                offerId,
                voucher.getCouponCode(),
                "0",
                "0");
    }

    private void onBackClick(View view) throws Exception {
        listener.showOffersList(offerId, false);
    }

    private void onVoucherLoaded(GetVoucherData data) {
        // Hidden before either branch, so a failed load also clears the spinner.
        getProgress().setVisibility(View.GONE);

        // Example: a response with an empty list and a message calls back handling and shows that
        // message under the popup_21_1_title title; a null response shows the dialog with a null
        // message.
        if (data != null && ListUtils.isNotEmpty(data.getData())) {
            // set voucher
            voucher = data.getData().get(0);
            // bind voucher
            bindVoucher(data);
        } else {
            getBaseActivity().onBackPressed();

            DialogBuilder.create()
                    .setTitle(getString(R.string.popup_21_1_title))
                    .setMessage(data != null ? data.getMsg() : null)
                    .setSingleButton()
                    .show(getChildFragmentManager());
        }
    }

    private void loadVoucher(NumberDetails numberDetails, String latitude, String longitude, String offerId) {
        // Made visible here and hidden only in onVoucherLoaded.
        getProgress().setVisibility(View.VISIBLE);

        viewModel.loadVoucher(
                numberDetails.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName(),
                offerId
        );
    }

    private GlideRequestBuilder loadVoucherImage(GetVoucherData data) throws Exception {
        // Only builds the request; showVoucherImage targets it at merchantImage.
        return ThemeImageResolver.createLoadingRequest(requireContext(), data.getData().get(0).getMerchantImage());
    }

    private void showVoucherImage(GlideRequestBuilder builder) throws Exception {
        builder.into(binding.merchantImage);
    }

    private GlideRequestBuilder loadBarCode(GetVoucherData data) throws Exception {
        // Same pattern for the first voucher's barcode image, applied by showBarCode.
        return ThemeImageResolver.createLoadingRequest(requireContext(), data.getData().get(0).getBarCode());
    }

    private void showBarCode(GlideRequestBuilder builder) throws Exception {
        builder.into(binding.barcodeImage);
    }

    @Override
    public void onViewAll() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LoyaltyOffersActivity) {
            // Only this host type is captured; onStart, onStop and the navigation handlers all
            // dereference listener.
            listener = (LoyaltyOffersActivity) context;
        }
    }

    /**
     * putDouble and putBoolean unbox their arguments, so none of the boxed parameters may be null.
     */
    public static VoucherDetailFragment newInstance(NumberDetails numberDetails, Double latitude, Double longitude, String offerId, Boolean savedVoucher) {
        Bundle args = new Bundle();
        VoucherDetailFragment fragment = new VoucherDetailFragment();
        args.putParcelable("arg.customer.number", numberDetails);
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        args.putString("arg.offer", offerId);
        args.putBoolean("arg.saved.voucher", savedVoucher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }

    @Override
    public void onSuccess() {
        // A successful PIN redemption leaves this screen through the activity's back handling.
        getBaseActivity().onBackPressed();
    }
}
