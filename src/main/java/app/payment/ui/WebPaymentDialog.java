/*
 * Shows a full-screen web view that loads the order's extra HTML value as a URL and watches each
 * navigation for the configured payment callback URL. It turns the callback's query into a
 * verification result for the registered listener. onCreate reads the order from the arguments,
 * onViewCreated configures the web view, and shouldOverrideUrlLoading sends callback URLs to
 * handleTapResponse or handleUrlResponse. Results from callbacks, back presses and dismissal go
 * through deliverResult, and onDismiss reports a failure only when no result was delivered before.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.binding.DialogThreedSecureFormBinding;

import java.util.Arrays;

import okhttp.tracing.ClickTracker;

import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PayFortVerificationResult;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.LogUtils;

import app.network.ApiException2;

public class WebPaymentDialog extends BaseDialogFragment {
    public static final String TAG = "cr.p";
    /**
     * Set once the listener has been told an outcome, so the onDismiss that follows does not
     * report a second failure; it stays false when no listener is set.
     */
    protected boolean resultDelivered;
    private DialogThreedSecureFormBinding binding;
    private ResultListener listener;
    private AlertDialog loadingDialog = null;
    /**
     * Taken from the order in onCreate and passed to loadUrl in setupWebView, so it serves as the
     * starting URL.
     */
    protected String extraHtml;
    protected OrderDetails orderDetails;

    /**
     * Reads each field from the callback query and falls back to the order's own values when a
     * parameter is absent. A null URL, or any exception while parsing, such as a non-numeric
     * status, is reported as a failure with no result.
     */
    private void handleUrlResponse(String responseUrl) {
        if (responseUrl == null) {
            deliverResult(false, null);
            return;
        }

        try {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(responseUrl);

            String transactionId = extractOrderId(sanitizer);
            int transactionStatus = extractStatus(sanitizer);
            String responseMessage = extractResponseCode(sanitizer);

            PayFortVerificationResult verificationResult = new PayFortVerificationResult(
                    "", transactionId, transactionStatus, responseMessage
            );

            // Statuses 2 and 14 count as a successful payment
            boolean isSuccessful = Arrays.asList(2, 14)
                    .contains(verificationResult.getStatus());
            // For example, a query with status=14 calls onSuccess, while status=3 calls onFailure
            // with the same result object.
            deliverResult(isSuccessful, verificationResult);

        } catch (Exception exception) {
            LogUtils.logException(exception);
            deliverResult(false, null);
        }
    }

    /**
     * Unlike handleUrlResponse, the transaction id always comes from orderDetails and any
     * merchant_reference parameter is ignored; a failed status is still delivered together with
     * its result.
     */
    private void handleTapResponse(String responseUrl) {
        if (responseUrl == null) {
            deliverResult(false, null);
            return;
        }
        // The outcome is read from the callback's query, as in handleUrlResponse
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(responseUrl);
        PayFortVerificationResult verificationResult = new PayFortVerificationResult(
                "", orderDetails.getOrderID(), extractStatus(sanitizer), extractResponseCode(sanitizer)
        );

        boolean isSuccessful = Arrays.asList(2, 14)
                .contains(verificationResult.getStatus());
        if (isSuccessful)
            deliverResult(true, verificationResult);
        else
            deliverResult(false, verificationResult);
    }

    /**
     * Prefers the merchant_reference query parameter and falls back to the order's ID.
     */
    private String extractOrderId(UrlQuerySanitizer sanitizer) {
        if (sanitizer.hasParameter("merchant_reference")) {
            return sanitizer.getValue("merchant_reference");
        } else return orderDetails.getOrderID();
    }

    /**
     * Falls back to the order status value as a decimal string; for example, a status value of 5
     * yields "5".
     */
    private String extractResponseCode(UrlQuerySanitizer sanitizer) {
        if (sanitizer.hasParameter("response_code")) {
            return sanitizer.getValue("response_code");
        } else return orderDetails.getStatus().getValue() + "";
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric value, which
     * handleUrlResponse catches and reports as a failure.
     */
    private int extractStatus(UrlQuerySanitizer sanitizer) {
        if (sanitizer.hasParameter("status")) {
            return Integer.parseInt(sanitizer.getValue("status"));
        } else return orderDetails.getStatus().getValue();
    }

    // Wraps the navigation click with click tracking
    private static void onNavigationClicked(WebPaymentDialog dialog, View view) {
        ClickTracker.onClickEnter(view);
        try {
            // The exit call sits in finally so that it always pairs with the enter call, even if
            // the handling throws.
            dialog.handleNavigationClick(view);
        } finally {
            ClickTracker.onClickExit();
        }
    }

    private void handleNavigationClick(View view) {
        // Dismissing leads to onDismiss, which reports a failure if no result has been delivered
        // yet.
        dismiss();
    }

    public interface ResultListener {
        void onSuccess(@Nullable PayFortVerificationResult requestData);

        void onFailure(@Nullable PayFortVerificationResult requestData);
    }

    /**
     * The listener is kept in a field rather than in the arguments bundle, so only the order
     * survives fragment recreation; a recreated dialog has no listener until setResultListener is
     * called.
     */
    public static WebPaymentDialog newInstance(OrderDetails orderDetails, ResultListener listener) {
        WebPaymentDialog dialog = new WebPaymentDialog();
        dialog.setResultListener(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_ORDER_DETAILS", orderDetails);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Order matters: the loading dialog closes first, then the listener runs, and only then does
     * the fragment dismiss, and only while its host activity is alive and it is started. Because
     * resultDelivered is set before dismiss, the onDismiss that follows does not call the listener
     * again.
     */
    private void deliverResult(boolean success, @Nullable PayFortVerificationResult requestData) {
        dismissLoadingDialog();
        if (listener != null) {
            if (success) {
                listener.onSuccess(requestData);
            } else {
                listener.onFailure(requestData);
            }
            resultDelivered = true;
        }
        if (isHolderActivityAlive() && isStarted()) {
            dismiss();
        }
    }

    @Override
    protected View bindView() {
        binding = DialogThreedSecureFormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressLoading;

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (final Exception e) {
                LogUtils.logDebug(e.getMessage());
            }
            // Clearing the field makes repeated calls do nothing; exceptions from dismiss are
            // logged and swallowed.
            loadingDialog = null;
        }
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Reports a failure before the base handling runs; with a listener set, resultDelivered is
        // then true, so a later onDismiss stays silent.
        deliverResult(false, null);
        return super.onBackPressed();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this argument, orderDetails stays null and onViewCreated shows a general error
        // instead of loading the page.
        if (getArguments() != null && getArguments().containsKey("ARG_ORDER_DETAILS")) {
            orderDetails = getArguments().getParcelable("ARG_ORDER_DETAILS");
            this.extraHtml = orderDetails.getExtraHtml();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!resultDelivered) {
            deliverResult(false, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (orderDetails == null) {
            showGeneralError();
            return;
        }
        setupWebView();
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }


    protected void setupWebView() {
        binding.layoutHeader.toolbar.setNavigationOnClickListener(view -> onNavigationClicked(this, view));
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        binding.webview.setVerticalScrollBarEnabled(true);
        binding.webview.setHorizontalScrollBarEnabled(true);
        // The toolbar, web view and progress start hidden; onPageFinished reveals the web view and
        // toolbar only for pages that are not the callback, so the callback page is never shown.
        binding.layoutHeader.toolbar.setVisibility(View.GONE);
        binding.webview.setVisibility(View.GONE);
        binding.progressLoading.setVisibility(View.GONE);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback URL depends on EndpointConfig.isAnalyticsEnabled(): the
                // pre-production success URL when it is true, the normal one otherwise. This check
                // uses contains, while shouldOverrideUrlLoading uses startsWith.
                if (!url.contains(EndpointConfig.isAnalyticsEnabled() ?
                        getBusinessConfig().getPreProdPaymentSuccessCallbackUrl() :
                        getBusinessConfig().getPaymentSuccessCallbackUrl())) {
                    dismissLoadingDialog();
                    // binding is checked because unBindView sets it to null, and a page callback
                    // can still arrive after that.
                    if (binding != null && binding.webview.getVisibility() != View.VISIBLE) {
                        binding.webview.setVisibility(View.VISIBLE);
                    }
                    if (binding != null && binding.layoutHeader.toolbar.getVisibility() != View.VISIBLE) {
                        binding.layoutHeader.toolbar.setVisibility(View.VISIBLE);
                    }
                } else {
                    dismissLoadingDialog();
                }
                if (binding != null && binding.progressLoading != null) {
                    binding.progressLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page with the certificate error from loading; the error
                // dialog appears only when an error object is given.
                handler.cancel();
                if (error != null) {
                    DialogUtils.showApiErrorDialog(getHostActivity(), new ApiException2(error.toString()));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logInfoWithTag(" KNET WEB URL:", url);

                // Returning true for the callback URL keeps the web view from loading it and hands
                // it to the parsers; any other URL returns false and loads normally.
                if (url.startsWith(EndpointConfig.isAnalyticsEnabled() ?
                        getBusinessConfig().getPreProdPaymentSuccessCallbackUrl() :
                        getBusinessConfig().getPaymentSuccessCallbackUrl())) {
                    // The business config flag selects which parser reads the callback query.
                    if (getBusinessConfig().isTapPayment()) {
                        handleTapResponse(url);
                    } else {
                        handleUrlResponse(url);
                    }
                    return true;
                } else
                    return false;
            }
        });
        binding.webview.loadUrl(extraHtml);
    }
}
