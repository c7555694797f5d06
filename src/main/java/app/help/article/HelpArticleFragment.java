/*
 * Shows one help-centre article in a WebView, under a bottom bar for feedback and calling support.
 * The article comes from the arguments in onFirstLaunch, and onViewCreated then sets up the view
 * model, the WebView and the bottom-bar listeners. After the page loads, JavaScript sets the body
 * text colour and a transparent background, and full-screen video is moved into a separate
 * container. The call button asks for CALL_PHONE and then dials the configured support number, and
 * the call option is shown only when chat self-care is disabled.
 */
package app.help.article;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ArticleFragmentBinding;
import app.help.HelpArticleListener;
import app.helpcenter2.HelpCenterViewModel;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

public class HelpArticleFragment extends VirginFragment2 {

    /**
     * Stays null when there are no arguments, and then setupWebView returns early, leaving an
     * empty page.
     */
    protected HelpCenterArticle article;

    private ArticleFragmentBinding binding;
    private HelpCenterViewModel viewModel;
    private HelpArticleListener listener;

    /**
     * Non-null only while the WebView has a full-screen view showing, so it also works as the
     * "already showing" flag.
     */
    protected View customView;
    protected WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Returned from shouldOverrideUrlLoading; false lets the WebView open tapped links inside
     * itself.
     */
    private boolean shouldHandleLinks() {
        return false;
    }

    private boolean isChatSelfcareDisabled() {
        return !getBusinessConfig2().isEnableChatSelfcare();
    }

    private void callSupportNumber() {
        String phoneNumber = getBusinessConfig2().getSupportNumber();

        // With no configured number, the tap does nothing.
        if (phoneNumber == null)
            return;

        startActivity(new ViewUtils().createCallIntent(phoneNumber));
    }

    public static HelpArticleFragment newInstance(HelpCenterArticle article) {
        HelpArticleFragment fragment = new HelpArticleFragment();

        Bundle args = new Bundle();

        args.putParcelable("extra_article", article);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected View bindView() {
        // A new binding is inflated each time and cleared in unBindView, which is why the WebView
        // callbacks check it for null.
        binding = ArticleFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyContextAttached(getContext());

        setupViewModel();
        setupWebView();
        setupListeners();
    }

    @Override
    protected void onFirstLaunch() {
        super.onFirstLaunch();

        // Read only on first launch, so the field keeps its value when the view is recreated.
        if (getArguments() != null)
            article = getArguments().getParcelable("extra_article");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        listener = (HelpArticleListener) context;
    }

    @Override
    protected void unBindView() {
        // Cleared so that WebView callbacks arriving after the view is gone skip all UI work.
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes every menu item the host may have added.
        menu.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.HELP_LEVEL3);
    }

    private void setupListeners() {
        // Calling support is offered only when chat self-care is turned off in the business
        // config.
        if (isChatSelfcareDisabled()) {
            ViewUtils.show(binding.bottomLayout.callLayout);
        } else {
            ViewUtils.hide(binding.bottomLayout.callLayout);
        }

        viewModel.addRxClick(binding.bottomLayout.confirmButton, view -> {
            // Confirming swaps the prompt for the reply section; dismissing hides the whole bottom
            // bar.
            ViewUtils.makeInvisible(binding.bottomLayout.promptLayout);
            ViewUtils.show(binding.bottomLayout.replyLayout);
        });

        viewModel.addRxClick(binding.bottomLayout.dismissButton, view -> {
            ViewUtils.hide(binding.bottomLayout.getRoot());
        });

        viewModel.addRxClick(binding.bottomLayout.callButton, view -> {
            requestCallPermission();
        });
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, HelpCenterViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    }

    public void requestCallPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.CALL_PHONE);
        // The number is dialled only after the permission is granted; a denial is not handled
        // here.
        builder.onGranted(() -> callSupportNumber());

        getHolderNavigator().requestPermission(builder.build());
    }

    protected void setupWebView() {
        if (article == null) {
            return;
        }

        binding.header.titleText.setText(article.getName());
        ViewUtils.hide(binding.header.actionButton);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldHandleLinks();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page callbacks can arrive after the activity or the view is gone, so both are
                // checked before the views are touched.
                if (!isHolderActivityAlive())
                    return;
                if (binding == null)
                    return;

                ViewUtils.setVisibility(binding.progressBar, View.GONE);
                ViewUtils.setVisibility(binding.webView, View.VISIBLE);

                // The colour string comes from a resource; the transparent background lets the
                // WebView's own background colour show through.
                String stringColor = "javascript:document.body.style.setProperty(\"color\", \""+ getString(R.string.web_text_color) + "\");";
                view.loadUrl(stringColor);
                view.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"transparent\");");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!isHolderActivityAlive())
                    return;

                if (binding == null)
                    return;

                ViewUtils.setVisibility(binding.progressBar, View.GONE);
                ViewUtils.setVisibility(binding.webView, View.VISIBLE);

                super.onReceivedError(view, request, error);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                // Nothing to restore when no custom view is showing.
                if (customView == null)
                    return;

                ViewUtils.setVisibility(binding.webView, View.VISIBLE);
                ViewUtils.setVisibility(binding.videoContainer, View.GONE);

                ViewUtils.setVisibility(customView, View.GONE);

                binding.videoContainer.removeView(customView);
                // Tells the WebView the custom view is gone, then clears the flag so a later video
                // can enter full screen.
                customViewCallback.onCustomViewHidden();

                customView = null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request is refused at once while one is already shown.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;

                ViewUtils.setVisibility(binding.webView, View.GONE);

                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(customView);

                customViewCallback = callback;
            }
        });

        // JavaScript must stay enabled for the colour injection in onPageFinished to run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setDefaultFontSize(20);

        binding.webView.setBackgroundColor(Color.parseColor(getString(R.string.help_center_web_view_back_ground_color)));

        // Strips the title flag from the URL, e.g. "…?id=5&show_title=true" becomes "…?id=5",
        // since the header already shows the article name.
        binding.webView.loadUrl(article.getContentUrl().replaceAll("&show_title=true", ""));
    }
}
