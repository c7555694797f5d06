/*
 * Parses HTML text in legacy mode into a Spanned and sets it on a TextView, taking the text either
 * from a string resource or from a plain string.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class HtmlTextUtils {

    public static void setHtmlResource(Context context, final @StringRes int stringResourceId, TextView textView) {
        final Spanned text = Html.fromHtml(context.getString(stringResourceId), Html.FROM_HTML_MODE_LEGACY);
        textView.setText(text);
    }

    public static void setHtmlText(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        // A null view, or text that ViewUtils.isNotEmpty rejects, leaves the view's current text
        // unchanged.
        if (!ViewUtils.isNotEmpty(text) ) {
            return;
        }
        final Spanned htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        textView.setText(htmlText);
    }
}
