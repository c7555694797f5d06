/*
 * Shows the details of one promotion. onCreate reads an AdsDetails parcelable, binds the default
 * view model and then fills the screen from it. The image is loaded through Glide in a callable
 * handed to the view model. The promotion URL, if there is one, loads in a WebView that ignores
 * touches, and the get button appears only when the promotion has a real navigation destination
 * and enables the button. Tapping the button returns the same AdsDetails under extra_ads with
 * RESULT_OK.
 */
package sa.dalnevan.vm.ui.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import actions.ActionType;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.AdsDetailsDialogBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class PromotionDetailsActivity extends BaseActivity3 {
    private AdsDetailsDialogBinding binding;
    private DefaultBaseViewModel viewModel;

    /**
     * Runs inside the callable given to addDisposableCallableSkipError, so a null
     * getPromotionContentDetails() surfaces there as an exception rather than in setupDetails.
     */
    private GlideRequestBuilder loadPromotionImage(AdsDetails adsDetails) throws Exception {
        return GlideProvider.getGlide(this)
                .load(adsDetails.getPromotionContentDetails().getImage());
    }

    private void showPromotionImage(GlideRequestBuilder imageBuilder) throws Exception {
        imageBuilder.into(binding.promotionImage);
    }

    /**
     * finishAfterTransition plays any exit transition before closing; the caller gets back the
     * AdsDetails it sent.
     */
    private void returnPromotionResult(AdsDetails adsDetails, View v) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("extra_ads", adsDetails);
        setResult(android.app.Activity.RESULT_OK, intent);
        finishAfterTransition();
    }

    @Override
    protected View bindView() {
        binding = AdsDetailsDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    private void bindViewModel() {
        viewModel = getObservedDefaultViewModel();
    }

    /**
     * Returning true marks every touch as consumed, so the WebView never gets taps, scrolls or
     * link presses and the page is display-only.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Needs viewModel and binding to be set already, which is why onCreate calls bindViewModel
     * before this.
     */
    private void setupDetails(AdsDetails adsDetails) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel);
            setTitle("");
        }

        viewModel.addDisposableCallableSkipError(() -> loadPromotionImage(adsDetails),
                this::showPromotionImage);

        setupWebView();

        // All four tests must pass, and they short-circuit from left to right, so a null content
        // details object hides the button without throwing. Example: a destination of UNDEFINED
        // hides the button whatever showEnableBtn returns.
        ViewUtils.setVisibleOrGone(binding.btnGet, adsDetails.getNavigationDestination() != null
                && adsDetails.getNavigationDestination() != ActionType.UNDEFINED
                && adsDetails.getPromotionContentDetails() != null
                && adsDetails.getPromotionContentDetails().showEnableBtn());

        // With no content details or an empty URL nothing is loaded and the WebView stays blank.
        if (adsDetails.getPromotionContentDetails() != null
                && ViewUtils.isNotEmpty(adsDetails.getPromotionContentDetails().getUrl())) {
            binding.webView.loadUrl(adsDetails.getPromotionContentDetails().getUrl());
        }

        viewModel.addRxClick(binding.btnGet, v -> returnPromotionResult(adsDetails, v));
    }

    private void setupWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches the page from the network on every load rather than reusing a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);

        binding.webView.setOnTouchListener(PromotionDetailsActivity::consumeTouch);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows below 90 percent and hides from 90 on, e.g. 85 shows it and 95
                // hides it.
                ViewUtils.setVisibleOrGone(binding.progressBar, newProgress < 90);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a null intent an error is shown and setup stops, so viewModel and the details are
        // never set.
        if (getIntent() == null) {
            showGeneralError();
            return;
        }

        final AdsDetails adsDetails = getIntent().getParcelableExtra("arg.ads.details");
        bindViewModel();
        setupDetails(adsDetails);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.PROMOTIONS);
        FlowState.setScreen(AppScreen.PROMOTION_DASHBOARD_DETAILS);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
