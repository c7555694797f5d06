/*
 * Numeric EditText that draws its own content: onDraw draws one underline per box and places each
 * typed character, centred, in its box. Input is capped by a LengthFilter of itemCount, which
 * setItemCount resets. onTextChanged and onSelectionChanged keep the cursor at the end of the
 * text, and onTextChanged tells the listener when a character fills the last box.
 */
package sa.dalnevan.vm.view.otp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code entry drawn as a row of boxes, one character each, each underlined by a line. The text
 * itself is an ordinary EditText text; only its drawing is replaced. When the last box is filled
 * the {@link OtpCompletionListener} is told the whole code.
 */
public class OtpView extends AppCompatEditText {

    /** The app's one-time codes have six digits (the business config's default); other lengths are set by their screens. */
    private static final int DEFAULT_ITEM_COUNT = 6;

    /**
     * Sets both the number of boxes drawn and the LengthFilter's maximum, so the text can never be
     * longer than the row of boxes.
     */
    private int itemCount = DEFAULT_ITEM_COUNT;
    private final float itemSpacing;
    private final float lineWidth;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @ColorInt
    private int lineColor = Color.BLACK;
    @Nullable
    private OtpCompletionListener otpCompletionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OtpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        // Removes the EditText's own background, so only the lines drawn in onDraw show.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set before, leaving only the length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Replaces all filters again, and also requests layout and a redraw so the box widths are
        // recomputed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        requestLayout();
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setLineColor(@ColorInt int color) {
        lineColor = color;
        linePaint.setColor(color);
        invalidate();
    }

    public void setOtpCompletionListener(@Nullable OtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Editing always happens at the end of the code.
        if (text != null && getSelectionEnd() != text.length()) {
            setSelection(text.length());
        }
        // Fires only when characters were added and the length reached exactly itemCount, so
        // deleting from a full code or replacing it with shorter text does not fire.
        if (otpCompletionListener != null && text != null && text.length() == itemCount && lengthAfter > 0) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        // Any selection not at the end is reset to the end, and the return skips super for that
        // position. The setSelection call runs this method again with the end position, which then
        // reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the platform's own drawing of the text is replaced
        // entirely by the boxes below.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Spacing is taken out once between each pair of boxes: with 360px of content, 12px
        // spacing and 6 boxes, each box is (360 - 60) / 6 = 50px wide.
        float itemWidth = (contentWidth - itemSpacing * (itemCount - 1)) / itemCount;
        // Half the stroke width is subtracted so the whole stroke stays above the bottom padding.
        float lineY = getHeight() - getPaddingBottom() - lineWidth / 2f;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the glyphs vertically between the top padding and the line: the midpoint of the
        // two, minus half of (ascent + descent), which is negative for most fonts.
        float baseline = (getPaddingTop() + lineY) / 2f - (metrics.ascent + metrics.descent) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < itemCount; i++) {
            // In right-to-left layouts the slots are mirrored, so the first character goes in the
            // rightmost box.
            int slot = rtl ? itemCount - 1 - i : i;
            float left = getPaddingLeft() + slot * (itemWidth + itemSpacing);
            canvas.drawLine(left, lineY, left + itemWidth, lineY, linePaint);
            if (i < length) {
                // Draws character i, the single character from index i to i + 1, centred in its
                // box; boxes past the text length show only their line.
                canvas.drawText(text, i, i + 1, left + itemWidth / 2f, baseline, textPaint);
            }
        }
    }
}
