/*
 * A text view that stores the string resource id it displays, taken from XML attribute index 0 or
 * from setTextViewText, so that getStringResKeyName can name that resource. The id is read and
 * applied during construction, before a subclass such as StrokeTextView runs its own setup.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import app.styles.StyleableIds;

import sa.dalnevan.vm.util.LocaleStrings;

public class TextIdTextView extends AppCompatTextView {

    private int textResId;
    private String resKeyName;

    public TextIdTextView(Context context, AttributeSet attr) {
        super(context, attr);
        readTextResId(context, attr);
        setTextViewText(getTextResId());
    }

    private void readTextResId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TextIdTextView);

        final int n = a.getIndexCount();
        // Walks only the attributes actually present, so a missing one leaves textResId at 0.
        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    textResId = a.getResourceId(attr, 0);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    @Nullable
    public String getStringResKeyName() {
        // A non-empty stored key name wins; otherwise a positive id is looked up through
        // LocaleStrings, and null means neither is known.
        if (!TextUtils.isEmpty(resKeyName)) return resKeyName;
        if (getTextResId() > 0)
            return LocaleStrings.getIdResourceName(getTextResId());
        return null;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextViewText(@StringRes int textResId) {
        this.textResId = textResId;
        // The id is stored even when it is 0, so getStringResKeyName stops reporting a name while
        // the previous text stays visible.
        if (textResId == 0) return;
        super.setText(textResId);
    }
}
