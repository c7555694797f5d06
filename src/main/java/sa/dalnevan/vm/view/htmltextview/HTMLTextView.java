/*
 * Text view that reads a string resource id from its XML attributes at construction and, each time
 * it is attached to a window, replaces its text with that string parsed as HTML in legacy mode. A
 * zero id, the default when no matching attribute is found, leaves the text as the base class set
 * it.
 */
package sa.dalnevan.vm.view.htmltextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.styles.StyleableIds;

/**
 * A text view with functionality of applying HTML styles.
 */

public class HTMLTextView extends AppCompatTextView
{
    private int htmlResId;

    public HTMLTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        // The TypedArray must be recycled once read, which happens after the loop.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HTMLTextView);
        final int attributeCount = a.getIndexCount();

        // getIndexCount covers only attributes actually present, and the loop stops at the first
        // match.
        for (int i = 0; i < attributeCount; ++i)
        {
            int attr = a.getIndex(i);

            if (attr == 0)
            {
                htmlResId = a.getResourceId(attr, 0);

                break;
            }
        }

        a.recycle();
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        readAttributes(context, attrs);
    }

    private void applyHtmlText() {
        // Zero is the getResourceId default, meaning no id was read.
        if (htmlResId == 0)
            return;

        final String htmlString = getContext().getString(htmlResId);

        this.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach, so text set in code before attaching is replaced whenever an id
        // was read.
        applyHtmlText();
    }
}
