/*
 * Shows a full-screen WebView that loads the payment page held by a DebitCardResponse and reports
 * the outcome through PaymentCallback. onCreate reads the response from the arguments, and
 * onViewCreated shows a general error if it is missing or configures the WebView if present. The
 * WebViewClient compares finished and navigated URLs against a success marker from the business
 * config. A match calls onSuccess, while a debit-card page that contains the marker but fails the
 * stricter test calls onCancel. Either outcome clears the callback and dismisses only while the
 * activity is alive and the dialog started.
 */
package app.payment.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.binding.DebitCardDialogBinding;

import okhttp.tracing.Trace;

import app.payment.cards.PaymentOption;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class KnetPaymentDialog extends BaseDialogFragment {

    /**
     * Tag for log output from the WebView callbacks.
     */
    public static final String TAG = "cr.l";
    /**
     * Read from the arguments in onCreate; when it is null the WebView is never set up.
     */
    protected DebitCardResponse debitCardResponse;
    /**
     * Closed and reset by dismissDialog, which every page-finish and outcome path calls.
     */
    private AlertDialog dialog = null;
    /**
     * Empty until setupWebView fills it from the business config.
     */
    String successUrl = "";
    private DebitCardDialogBinding binding;
    /**
     * Set by newInstance and nulled after onSuccess or onCancel, so each callback hears at most
     * one outcome; every caller of finishWithSuccess checks it first.
     */
    private PaymentCallback callback;

    /**
     * Closes the alert, reports success, drops the callback, and dismisses only when the host is
     * alive and the dialog started.
     */
    private void finishWithSuccess() {
        dismissDialog();
        callback.onSuccess(debitCardResponse);
        callback = null;
        if (isHolderActivityAlive() && isStarted())
            dismiss();
    }

    /**
     * Toolbar navigation bridge that wraps the close in Trace begin/end; the finally block ends
     * the trace even if closing throws.
     */
    private static void onNavigationClicked(KnetPaymentDialog knetPaymentDialog, View view) {
        Trace.begin(view);
        try {
            knetPaymentDialog.onNavigationClosed(view);
        } finally {
            Trace.end();
        }
    }

    private void onNavigationClosed(View view) {
        dismiss();
    }

    /**
     * Unlike cancelPayment this path never calls onCancel, so the callback hears nothing when the
     * user closes this way.
     */
    private void onDismissButtonClicked(View view) throws Exception {
        dismissDialog();
        if (isHolderActivityAlive() && isStarted())
            dismiss();
    }

    /**
     * The response travels in the arguments under ARG_ORDER_DETAILS, but the callback is only a
     * field, so a recreated instance has the response and no callback.
     */
    public static KnetPaymentDialog newInstance(DebitCardResponse debitCardResponse, PaymentCallback callback) {
        KnetPaymentDialog knetPaymentDialog = new KnetPaymentDialog();
        knetPaymentDialog.setCallback(callback);
        Bundle args = new Bundle();
        args.putParcelable("ARG_ORDER_DETAILS", debitCardResponse);
        knetPaymentDialog.setArguments(args);
        return knetPaymentDialog;
    }

    /**
     * The null check lets this run after the callback was already consumed.
     */
    private void cancelPayment() {
        dismissDialog();
        if (callback != null)
            callback.onCancel();
        callback = null;
        if (isHolderActivityAlive() && isStarted())
            dismiss();
    }

    @Override
    protected View bindView() {
        binding = DebitCardDialogBinding.inflate(getLayoutInflater());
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

    /**
     * Handles a null or hidden alert, logs instead of rethrowing exceptions from dismiss, then
     * clears the reference.
     */
    public void dismissDialog() {
        if (dialog == null)
            return;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.getMessage());
        }
        dialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave debitCardResponse null, which onViewCreated turns into a general
        // error.
        if (getArguments() != null)
            debitCardResponse = getArguments().getParcelable("ARG_ORDER_DETAILS");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (debitCardResponse == null) {
            showGeneralError();
            return;
        }
        setupWebView();
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    protected void setupWebView() {

        binding.toolbarRoot.toolbar.setNavigationOnClickListener(view -> onNavigationClicked(this, view));

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        binding.webview.setVerticalScrollBarEnabled(true);
        binding.webview.setHorizontalScrollBarEnabled(true);

        // Starting state: toolbar, WebView and close button are hidden and the spinner is shown;
        // onPageFinished reveals the WebView and hides the spinner.
        ViewUtils.hide(binding.toolbarRoot.toolbar);
        ViewUtils.hide(binding.webview);
        ViewUtils.show(binding.progressLoading);
        ViewUtils.hide(binding.actionClose);

        // Default marker; debit-card payments switch to a separate success string, and the card
        // type also picks the matching rules below.
        successUrl = getBusinessConfig().getKNetSuccessMatchUrl();

        if(debitCardResponse.getActionCardType() == PaymentOption.PAY_WITH_DEBIT_CARD){
            successUrl = getBusinessConfig().getDebitCardPaymentSuccessString();
        }

        getBaseViewModel().addRxClick(binding.actionClose, this::onDismissButtonClicked);

        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.logInfoWithTag("KNET WEB URL finished : ", url);

                // For debit cards, a finished URL containing the marker ends the payment, and the
                // stricter test picks the outcome. With the contains flag the URL must start with
                // the marker, otherwise it must equal it. Example: marker "pay/ok" and URL
                // "pay/ok?id=1" succeed with the flag but cancel without it.
                if (debitCardResponse.getActionCardType() == PaymentOption.PAY_WITH_DEBIT_CARD) {

                    if (url.contains(successUrl)) {
                        dismissDialog();
                        if (callback != null && (getBusinessConfig().shouldUseContainsForPaymentSuccessMatchString()
                                ? url.startsWith(successUrl)
                                : url.equals(successUrl)))
                            finishWithSuccess();
                        else
                            cancelPayment();
                    } else {
                        // Any other finished page is an intermediate step, so close the alert and
                        // make sure the WebView is visible.
                        dismissDialog();
                        if (binding != null && binding.webview.getVisibility() != View.VISIBLE) {
                            binding.webview.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // For other card types, a finished success page only closes the alert;
                    // shouldOverrideUrlLoading reports the success.
                    if (url.contains(successUrl)) {
                        dismissDialog();
                    } else {
                        dismissDialog();
                        if (binding != null && binding.webview.getVisibility() != View.VISIBLE) {
                            binding.webview.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // Runs after every finished page, including ones that just reported an outcome;
                // the check guards against unBindView having cleared the binding.
                if (binding != null && binding.progressLoading != null)
                    ViewUtils.hide(binding.progressLoading);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.logVerboseWithTag(TAG, "onPageStarted: " + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d(TAG, "onReceivedError: called");
                // Only main-frame errors raise a dialog, so failing sub-resources are ignored; the
                // activity check skips the dialog when detached.
                if ((error != null) && request != null && request.isForMainFrame() && getActivity() != null) {
                    DialogBuilder.create()
                            .title(getString(R.string.popup_21_1_title))
                            .message(error.getDescription().toString())
                            .positiveButton(getString(R.string.general_action_dismiss_dialog)).build()
                            .show(getActivity().getSupportFragmentManager());
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logVerboseWithTag(TAG, "shouldOverrideUrlLoading: " + url);

                // Returning true after finishWithSuccess stops the WebView from loading the
                // success page itself. Other card types also need a non-empty marker and a URL
                // that starts with it.
                if (debitCardResponse.getActionCardType() == PaymentOption.PAY_WITH_DEBIT_CARD) {
                    if (callback != null && (!TextUtils.isEmpty(successUrl) &&
                            getBusinessConfig().shouldUseContainsForPaymentSuccessMatchString()
                                    ? url.startsWith(successUrl)
                                    : url.equals(successUrl))) {
                        finishWithSuccess();
                        return true;
                    }
                } else {
                    if (callback != null && !TextUtils.isEmpty(successUrl) && url.startsWith(successUrl)) {
                        finishWithSuccess();
                        return true;
                    }

                }
                // Any other URL loads normally in the WebView.
                return false;
            }
        });

        // Each override defers to the default behavior; console messages are also logged.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.logVerboseWithTag(TAG, "onConsoleMessage: " + consoleMessage);
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // Loading begins only after both clients are set, so the first page's events reach them.
        binding.webview.loadUrl(debitCardResponse.getHtml());
    }

    @Override
    protected void unBindView() {
        // The WebView callbacks check binding for null before touching views.
        binding = null;
    }

    public interface PaymentCallback {
        void onCancel();

        void onSuccess(DebitCardResponse debitCardResponse);
    }
}
