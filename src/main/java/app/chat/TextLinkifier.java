package app.chat;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Turns the links of a text view into clickable links (Linkify's mask, e.g. 1 for web URLs) and
 * hands each click to a listener first; a click the listener doesn't take opens the link as
 * usual.
 */
public class TextLinkifier extends LinkMovementMethod {

    /** Return true to take the click, false to let the link open. */
    public interface OnLinkClickListener {
        boolean onClick(TextView textView, String url);
    }

    private OnLinkClickListener listener;

    public static TextLinkifier linkify(int linkifyMask, TextView textView) {
        TextLinkifier linkifier = new TextLinkifier();
        Linkify.addLinks(textView, linkifyMask);
        textView.setMovementMethod(linkifier);
        return linkifier;
    }

    public TextLinkifier setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            if (widget.getLayout() != null) {
                int line = widget.getLayout().getLineForVertical(y);
                int offset = widget.getLayout().getOffsetForHorizontal(line, x);
                URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
                if (spans.length > 0 && listener.onClick(widget, spans[0].getURL())) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
