/*
 * Opens one URL in a WebView under a title the caller chooses. startWithLink puts the title and
 * the URL into the intent, and getScreenTitle reads the title back from it. After super.onCreate
 * returns, onCreate relies on binding already being set. It adds a full-size WebView to the
 * container and loads the URL if one was passed.
 */
package sa.dalnevan.vm.ui.help.content.complaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.ContainerFragmentBinding;
import sa.dalnevan.vm.activity.BaseActivity4;

/**
 * Shows one web page (such as the complaints contact page) under a title, following its links in
 * place.
 */
public class WebViewActivity extends BaseActivity4 {

    /**
     * Both startWithLink and the reads in this class use these keys, so a caller building its own
     * intent must use the same ones.
     */
    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_URL = "extra_url";

    private ContainerFragmentBinding binding;
    private WebView webView;

    public static void startWithLink(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getScreenTitle());
        webView = new WebView(this);
        // A plain WebViewClient makes clicked links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        binding.containerFragment.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // If the URL is missing, the page stays blank and nothing fails.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    protected void unBindView() {
        webView = null;
        binding = null;
    }
}
