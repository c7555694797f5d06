/*
 * Shows one promotion's details in a bottom sheet, built from an AdsDetails argument.
 * onViewCreated reads the argument, takes the view model as rxHelper, then binds the texts and
 * wires the call-to-action, so rxHelper must be set before bindPromotion and setupClicks use it.
 * The banner request is built and attached through rxHelper, and the ImageTarget writes into the
 * shared binding field only while it is non-null. Tapping the call-to-action asks the dashboard
 * listener to hide this ad from the carousel and closes the sheet. onStart makes the sheet full
 * height and, after layout, sets its peek height to the content's measured height.
 */
package ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.BannerAdsDetailsBinding;
import app.dashboard.callbacks.DashboardListener;
import app.payment.ui.BaseBottomSheetFragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class AdsBottomSheet extends BaseBottomSheetFragment {

    // region fields
    DashboardListener            mListener;
    /**
     * Package-visible so ImageTarget can set the banner drawable; null from unBindView until the
     * next bindView.
     */
    BannerAdsDetailsBinding      binding;
    private DefaultBaseViewModel rxHelper;
    /**
     * Key under which newInstance stores the details parcelable and onViewCreated reads it back.
     */
    private static final String  ADS_DETAILS = "arg.ads_details";
    private AdsDetails           adsDetails;
    //endregion

    // region init
    public AdsBottomSheet() { }
    //endregion

    private void bindPromotion() {
        // Without promotion content nothing is bound: the layout keeps its defaults and no image
        // is requested.
        if (adsDetails.getPromotionContentDetails() != null) {
            // rxHelper runs buildImageRequest and hands the resulting builder to
            // attachImageTarget, which starts the load.
            rxHelper.addDisposableCallable(this::buildImageRequest, this::attachImageTarget);
            // The button is gone when the call-to-action title is empty, though its text is still
            // set on the next line.
            ViewUtils.setVisibleOrGone(binding.btnAction,
                    ViewUtils.isNotEmpty(adsDetails.getPromotionContentDetails()//
                            .getCtaButtonTitle()));
            // Every displayed string is passed through LocaleStrings with the context rather than
            // shown raw.
            binding.btnAction.setText(LocaleStrings.getStringFromLokaliseOrResources(requireContext(), //
                    adsDetails.getPromotionContentDetails().getCtaButtonTitle()));
            binding.titleAdsBanner.setText(LocaleStrings.getStringFromLokaliseOrResources(requireContext(), //
                    adsDetails.getPromotionContentDetails().getPromotionMoreInfoTitle()));

            binding.lblDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(requireContext(), //
                    adsDetails.getPromotionContentDetails().getPromotionMoreInfoSubtitle()));
        }

    }

    private void initRxHelper() {
        rxHelper = getBaseViewModel();
    }

    // region listeners

    private GlideRequestBuilder buildImageRequest() throws Exception {
        // Uses the image view's own context; the URL comes from ThemeImageResolver applied to the
        // promotion image, and the request fades in with the fadein animation.
        return GlideProvider.getGlide(binding.imgAdsBanner.getContext())//
                .load(ThemeImageResolver.getDashboardBannerUrl(//
                        adsDetails.getPromotionContentDetails()//
                                .getPromotionImage()))//
                .transition(GenericTransitionOptions.with(R.anim.fadein))//
                .clone();
    }

    private void attachImageTarget(GlideRequestBuilder request) throws Exception {
        // The target keeps a reference to this sheet and checks its binding when the image
        // arrives.
        request.into(new ImageTarget(this));
    }

    /**
     * The tapped view is ignored; the details field is what gets submitted.
     */
    private void onCtaClicked(View view) throws Exception { submitAndDismiss(adsDetails); }

    // endregion


    // region UTILS
    public static AdsBottomSheet newInstance(AdsDetails adsDetails) {
        // The details travel in the arguments Bundle, which the framework restores when it
        // recreates the fragment.
        AdsBottomSheet fragment = new AdsBottomSheet();
        Bundle         args     = new Bundle();
        args.putParcelable(ADS_DETAILS, adsDetails);
        fragment.setArguments(args);
        return fragment;
    }

    private void submitAndDismiss(AdsDetails adsDetails) {
        // With no listener the tap does nothing and the sheet stays open, so callers need
        // setListener after newInstance.
        if (mListener == null) return;
        mListener.hideAdsCarousel(adsDetails);
        dismiss();
    }

    private static void setPeekHeightToMeasured(View view) {
        // Requires the sheet's parent to have CoordinatorLayout.LayoutParams; a null behavior
        // leaves the peek height unchanged.
        BottomSheetBehavior behaviour = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) //
                ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behaviour == null) return;
        // A peek height equal to the measured height means the collapsed state already shows the
        // whole content.
        behaviour.setPeekHeight(view.getMeasuredHeight());
    }

    private void setupClicks() {
        // Taps reach onCtaClicked through rxHelper's click handling.
        rxHelper.addRxClick(binding.btnAction, this::onCtaClicked);
    }
    // endregion

    // region Public API
    public void setListener(DashboardListener listener) { mListener = listener; }

    // endregion

    // region  OVERRIDDEN METHODS
    @Override
    protected View bindView() {
        binding = BannerAdsDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() { return R.style.CornerBottomSheetDialog; }

    @Override
    protected void unBindView() { binding = null; }

    @Override
    public void onStart() {
        super.onStart();
        // Records the analytics screen every time the sheet starts.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE_SELECTION);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // stretch the sheet to the full height (MATCH_PARENT)
            dialog.findViewById(org.xms.R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View view = getView();
        if (view != null) {
            // Posted so it runs after layout; during onStart the measured height can still be
            // zero.
            view.post(() -> setPeekHeightToMeasured(view));
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Without arguments there is nothing to show, so an error is shown and the sheet closes
        // before anything is bound.
        if (getArguments() == null) {
            showGeneralError();
            dismiss();
            return;
        }
        adsDetails = getArguments().getParcelable(ADS_DETAILS);
        // Must precede the next two calls, which both use rxHelper.
        initRxHelper();
        bindPromotion();
        setupClicks();
    }
    // endregion
}
