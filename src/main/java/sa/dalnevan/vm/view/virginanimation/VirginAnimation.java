/*
 * Shows an intro animation in a WebView, built from an SVG file and a stylesheet that the cached
 * theme names. The constructor configures the view once, and loadAnimation must then be called to
 * show anything. loadAnimation reads the theme from the cache, finds both files among the cached
 * theme files, puts the SVG markup inline in an HTML body and links the stylesheet by its absolute
 * path. If the theme data or either file is missing, nothing is loaded.
 */
package sa.dalnevan.vm.view.virginanimation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.repository.ConfigRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class VirginAnimation extends WebView {

    public VirginAnimation(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
        initWebView();
    }

    /**
     * Returns the given context unchanged, so the WebView is built with the caller's own context.
     */
    private static Context unwrapContext(Context context) {
        return context;
    }

    private void initWebView() {
        setWebChromeClient(new WebChromeClient());
        setPadding(0, 0, 0, 0);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        // Consume all touches so the animation cannot be scrolled or zoomed
        setOnTouchListener((v, event) -> true);
    }

    public void loadAnimation() {
        // blockingFirst holds the calling thread until the cache gives its first theme.
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        // Both the SVG and the CSS entries must exist with non-empty URLs; otherwise the method
        // returns and the view keeps whatever it showed before.
        if (!theme.isNotEmptyObject() || theme.getIntroAnimation() == null
                || theme.getIntroAnimation().getSvgFileDetails() == null
                || TextUtils.isEmpty(theme.getIntroAnimation().getSvgFileDetails().getUrl())
                || theme.getIntroAnimation().getCSSFileDetails() == null
                || TextUtils.isEmpty(theme.getIntroAnimation().getCSSFileDetails().getUrl())) {
            return;
        }

        File svgFile = ThemeImageResolver.findCachedFile(getContext(), theme.getIntroAnimation().getSvgFileDetails().getUrl());
        File cssFile = ThemeImageResolver.findCachedFile(getContext(), theme.getIntroAnimation().getCSSFileDetails().getUrl());

        // If either file is not in the cache, no page is loaded.
        if (svgFile != null && cssFile != null) {
            String content = "";
            try {
                InputStream inputStream = new FileInputStream(svgFile);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                content = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String html = "<HTML><HEAD>" +
                    "<LINK href=\"" + cssFile.getAbsolutePath() + "\" type=\"text/css\" rel=\"stylesheet\"/>" +
                    "</HEAD>" +
                    "<body style=\"margin: 0; padding: 0\">" + content + "</body>" +
                    "</HTML>";
            loadDataWithBaseURL("file://", html, "text/html", "utf-8", null);
        }
    }
}
