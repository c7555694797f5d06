/*
 * Shows a legal document in a WebView, picking which one from a LegalDocumentType intent extra and
 * falling back to LEGAL_STUFF when the extra is absent. onCreate reads the type, sets the screen
 * title for it and loads a URL built from a business-config address plus a locale-dependent
 * suffix. Links starting with tel: go to the dialer instead of loading, and onStart reports the
 * screen to analytics each time it becomes visible.
 */
package sa.dalnevan.vm.ui.legalstuff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LegalStaffBinding;

import app.legal.LegalDocumentType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ValidationUtils2;

public class LegalStuffActivity extends BaseActivity4 {

    private LegalStaffBinding binding;
    private LegalDocumentType termsType;

    /**
     * Also makes the web view background transparent. SRC_ATOP paints the color only over the
     * icon's existing pixels, so the arrow keeps its shape; nothing is tinted when the toolbar has
     * no navigation icon.
     */
    private void tintNavigationIcon() {
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        final Drawable navIcon = binding.toolbar.toolbar.getNavigationIcon();
        if (navIcon != null) {
            navIcon.setColorFilter(getResources().getColor(R.color.color_icon_interactive_primary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Without a type extra, onCreate falls back to LEGAL_STUFF.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LegalStuffActivity.class);
    }

    public static Intent createIntent(Context context, LegalDocumentType termsType) {
        Intent intent = new Intent(context, LegalStuffActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("arg.terms.type", termsType);
        return intent;
    }

    private void setupView() {
        showBackArrow();

        binding.webView.setWebViewClient(new TelLinkWebViewClient());
    }

    @Override
    public String getToolbarTitle() {
        // termsType stays null until onCreate reads and defaults it, so any earlier call gets the
        // base title.
        if (this.termsType == null) {
            return super.getToolbarTitle();
        }
        // Once set, ESIM_DOUBLE_DATA returns null and every other type returns an empty string.
        switch (termsType) {
            case ESIM_DOUBLE_DATA:
                return null;
            default:
                return "";
        }
    }

    /** Opens tel: links in the dialer instead of the web view. */
    private class TelLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the URL; false lets the WebView
            // load it itself. A tel: link therefore opens the dialer with its number filled in.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    protected View bindView() {
        binding = LegalStaffBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        // Read after super.onCreate and setupView, so termsType is still null while those run.
        termsType = (LegalDocumentType) getIntent().getSerializableExtra("arg.terms.type");

        binding.webView.getSettings().setJavaScriptEnabled(true);
        tintNavigationIcon();

        if (termsType == null) {
            termsType = LegalDocumentType.LEGAL_STUFF;
        }

        String url;
        switch (termsType) {
            case BUY_EARN_TERMS_N_CONDITIONS:
                setTitle(R.string.popup_3820_terms_and_condition);
                // A URL is loaded only when the configured address is non-empty; otherwise the
                // title is still set and the page stays blank. The suffix is appended directly,
                // with no separator.
                if (ValidationUtils2.isNotEmpty(getBusinessConfig().getTacUrlBuyAndEarn())) {
                    url = getBusinessConfig().getTacUrlBuyAndEarn() + LocaleStrings.resolveLanguage("friendi_saudi_");
                    binding.webView.loadUrl(url);
                }
                break;
            case TERMS_N_CONDITIONS:
                setTitle(R.string.popup_3820_terms_and_condition);
                if (ValidationUtils2.isNotEmpty(getBusinessConfig().getTacBaseUrl())) {
                    url = getBusinessConfig().getTacBaseUrl() + LocaleStrings.resolveLanguage("friendi_saudi_");
                    binding.webView.loadUrl(url);
                }
                break;
            case ESIM_DOUBLE_DATA:
                setTitle(R.string.scr_9030_b_header);
                if (ValidationUtils2.isNotEmpty(getBusinessConfig().getTacEsimDoubleDataUrl())) {
                    url = getBusinessConfig().getTacEsimDoubleDataUrl() + LocaleStrings.resolveLanguage("friendi_saudi_");
                    binding.webView.loadUrl(url);
                }
                break;
            // TERMS_N_CONDITIONS and LEGAL_STUFF load the same base URL and differ only in title;
            // default also catches any type not listed.
            case LEGAL_STUFF:
            default:
                setTitle(getString(R.string.scr_25_0_header));
                if (ValidationUtils2.isNotEmpty(getBusinessConfig().getTacBaseUrl())) {
                    url = getBusinessConfig().getTacBaseUrl() + LocaleStrings.resolveLanguage("friendi_saudi_");
                    binding.webView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.LEGAL_STUFF);
    }

    @Override
    protected void unBindView() {
        // binding must not be used after unBindView.
        binding = null;
    }
}
