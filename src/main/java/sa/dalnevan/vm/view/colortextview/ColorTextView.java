package sa.dalnevan.vm.view.colortextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Label whose text may colour parts of itself: a text holding markup (for example
 * {@code <font color="#E10A0A">2</font> min}) is shown with those colours, any other text as it is.
 */
public class ColorTextView extends AppCompatTextView {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String && ((String) text).indexOf('<') >= 0) {
            super.setText(Html.fromHtml((String) text, Html.FROM_HTML_MODE_LEGACY), BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}
