package sa.dalnevan.vm.ui.dashboard.evtalia.details;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.UserPreferences;

import sa.dalnevan.vm.model.ads.ExtrasParams;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.util.ViewUtils;

import actions.ActionType;

public class EvtaLiaWebView extends WebView {

    public EvtaLiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureWebViewClient();
    }

    /**
     * Takes everything after the last "NavigationDestinationExtras=" up to the next "&" or the
     * end of the URL. An empty value gives null.
     */
    private ExtrasParams extractExtras(String url) {
        String stringExtras = "NavigationDestinationExtras=";
        ExtrasParams eParams = null;
        if (url.contains(stringExtras)) {
            String afterExtras = url.substring(url.lastIndexOf(stringExtras) + stringExtras.length());
            if (afterExtras.contains("&")) {
                afterExtras = afterExtras.substring(0, afterExtras.indexOf("&"));
            }
            if (afterExtras.length() > 0) {
                eParams = new ExtrasParams(afterExtras, null, 0, null, null, null, null, null, null, 0, "");
            }
        }
        return eParams;
    }

    /**
     * Takes the text between the last "NavigationDestination=" and the first "&" after it, or the
     * end of the URL. For example, "NavigationDestination=D&NavigationDestinationExtras=42" and
     * "NavigationDestination=D&a=1&b=2" both give "D", as does "NavigationDestination=D".
     */
    private ActionType extractDestination(String url) {
        String stringDestination = "NavigationDestination=";
        ActionType destination = null;
        if (url.contains(stringDestination)) {
            String afterDestination = url.substring(url.lastIndexOf(stringDestination) + stringDestination.length());
            if (afterDestination.contains("&")) {
                destination = ActionType.fromString(afterDestination.substring(0, afterDestination.indexOf("&")));
            } else {
                destination = ActionType.fromString(afterDestination);
            }
        }
        return destination;
    }

    private void configureWebViewClient() {
        setWebViewClient(new WebViewClient() {

            // Links are routed inside the app and never loaded in the web view itself
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActionType destination = extractDestination(url);
                ExtrasParams eParams = extractExtras(url);
                if (destination != null) {
                    new NavigationRouter().navigate(
                            getContext(),
                            new NavigationDetails(destination, UserPreferences.getHomeSelectedNumber(), eParams)
                    );
                }
                // True for every URL, so links without a destination are dropped rather than
                // opened.
                return true;
            }
        });
    }

    public void loadHtml(String html) {
        if (ViewUtils.isNotEmpty(html)) {
            // A null base URL leaves relative links and resources with nothing to resolve against.
            loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
