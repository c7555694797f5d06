package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView created from a context that carries a default {@link Configuration}.
 */
public class VirginWebView extends WebView {
    public VirginWebView(Context context, AttributeSet attrs) {
        super(withDefaultConfiguration(context), attrs);
    }

    /**
     * Static so it can run inside the super() call, before the instance exists. A new context is
     * created on every call.
     */
    public static Context withDefaultConfiguration(Context context) {
        return context.createConfigurationContext(new Configuration());
    }
}
