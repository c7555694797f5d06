/*
 * Presents one nearby merchant in a full-height bottom sheet: its name, an image loaded through
 * the view model, and a list of its offers. newInstance stores the number details and the
 * NearByOffer as arguments, and onCreate reads them back. onAttach keeps the host when the sheet
 * sits in LoyaltyOffersActivity. onViewCreated builds request options from this sheet, sets up the
 * view model, binds the merchant and fills the list. When openOffers is called, the sheet
 * dismisses itself and asks the host to show that merchant's offers list.
 */
package ui.loyalty.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.MerchantOffersBinding;

import app.loyalty.ui.LoyaltyViewModel;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.NearByOffer;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.MerchantOffersController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ThemeImageResolver;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;
import app.loyalty.listeners.MapMarkerCallbacks;

public class MerchantOffersSheet extends BaseBottomSheetFragment implements LoyaltyDashboardListener {

    private LoyaltyViewModel viewModel;
    private MerchantOffersBinding binding;
    protected NumberDetails numberDetails;
    protected String number;

    protected NearByOffer nearByOffer;
    private MapMarkerCallbacks listener;
    /**
     * Only set in onAttach when the context is LoyaltyOffersActivity; openOffers relies on it.
     */
    private LoyaltyOffersHost host;
    /**
     * Created once per sheet instance by setupOffersList.
     */
    private MerchantOffersController offersController;

    private void setupViewModel() {
        viewModel = createSheetViewModel(this, LoyaltyViewModel.class);
    }

    private GlideRequestBuilder loadMerchantImage() throws Exception {
        // Reads the merchant image from the offer's outlet data, so nearByOffer must already be
        // restored by onCreate.
        return ThemeImageResolver.createLoadingRequest(getContext(), nearByOffer.getOutletData().getMerchantImage());
    }

    private void applyMerchantImage(GlideRequestBuilder builder) throws Exception {
        builder.into(binding.merchantImage);
    }

    public static MerchantOffersSheet newInstance(@Nullable NumberDetails numberDetails, NearByOffer near) {
        MerchantOffersSheet sheet = new MerchantOffersSheet();
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        args.putParcelable("argument_near_by_offer", near);
        sheet.setArguments(args);
        return sheet;
    }

    private void setupOffersList(RequestOptions options) {

        // The null check means the controller is created, attached and given the offer details
        // only on the first call. A later call leaves the list as it was.
        if(offersController == null) {
            offersController = new MerchantOffersController(options);
            binding.offersList.setController(offersController);
            offersController.setOffersList(nearByOffer.getOfferDetails());
        }



    }
    private void bindOffer() {

        binding.merchantName.setText(nearByOffer.getOutletData().getMerchantName());
        // The view model runs loadMerchantImage and hands the built request to applyMerchantImage,
        // which loads it into merchantImage.
        viewModel.addDisposableCallableSkipErrorMainThread(this::loadMerchantImage, this::applyMerchantImage);
        // Animates the next layout changes inside contentLayout.
        TransitionManager.beginDelayedTransition(binding.contentLayout);

    }

    /**
     * Category, query and refresh events from the dashboard listener contract are accepted and
     * ignored here.
     */
    @Override
    public void onCategorySelected(CategoryDatum item) {

    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    protected View bindView() {
        binding = MerchantOffersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    public void openOffers(String merchantId, boolean dismiss) {
        // Dismisses first, then the host opens the offers list for merchantId with false as its
        // second argument.
        dismiss();
        host.showOffersList(merchantId, false);

    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoyaltyOffersActivity) {
            host = (LoyaltyOffersActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NumberDetails selectedNumber = getArguments().getParcelable("argument_customer_number");
        // A missing number leaves numberDetails and number null. The offer is read only when
        // present; bindOffer and loadMerchantImage read nearByOffer, so newInstance must be given
        // an offer.
        if (selectedNumber != null) {
            this.numberDetails = selectedNumber;
            number = numberDetails.getNumber();

        }
        if (getArguments().getParcelable("argument_near_by_offer") != null) {
            nearByOffer = getArguments().getParcelable("argument_near_by_offer");

        }


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full width and content height, applied only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Outside taps and cancel requests do not close this dialog; it closes through dismiss,
        // e.g. in openOffers.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The builder is given this sheet before build, and the built options go to the offers
        // controller in setupOffersList.
        RequestOptions.RequestOptionsBuilder requestOptions = RequestOptions.newBuilder();
        requestOptions.setOptions(this);
        // setupViewModel must precede bindOffer, which loads the image through viewModel.
        setupViewModel();
        bindOffer();
        setupOffersList(requestOptions.build());

    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public void setListener(MapMarkerCallbacks listener) {
        this.listener = listener;
    }
}
