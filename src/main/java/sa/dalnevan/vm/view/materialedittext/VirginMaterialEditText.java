package sa.dalnevan.vm.view.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.DecimalInputFilter;
import widget.OnRightButtonClickListener;

/**
 * Input field in the material manner: an underline that turns to the error colour while an error is
 * set (the error line), an optional floating label (the hint drawn small above the text once text is
 * entered), and an icon at the end that can show a check mark or any other icon and tells a
 * listener when it is tapped.
 */
public class VirginMaterialEditText extends AppCompatEditText {

    /** Floating label styles: none, shown while there is text, shown and coloured while focused. */
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final float labelTextSize;
    private final int labelSpacing;
    private int floatingLabel = FLOATING_LABEL_NONE;
    private boolean errorLineEnabled = true;
    private boolean errorLineVisible;
    private boolean forceFocused;
    @Nullable
    private CharSequence error;
    @Nullable
    private OnRightButtonClickListener listener;
    @DrawableRes
    private int rightIconRes;

    public VirginMaterialEditText(Context context) {
        this(context, null);
    }

    public VirginMaterialEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public VirginMaterialEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        labelSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelPaint.setTextSize(labelTextSize);
        initPadding();
    }

    /** Makes room above the text for the floating label and below it for the line. */
    protected void initPadding() {
        int top = floatingLabel == FLOATING_LABEL_NONE ? 0 : (int) labelTextSize + labelSpacing;
        setPadding(getPaddingLeft(), getPaddingTop() + top, getPaddingRight(), getPaddingBottom() + (int) lineHeight * 2);
    }

    public void setFloatingLabel(int floatingLabel) {
        boolean hadLabel = this.floatingLabel != FLOATING_LABEL_NONE;
        this.floatingLabel = floatingLabel;
        boolean hasLabel = floatingLabel != FLOATING_LABEL_NONE;
        if (hadLabel != hasLabel) {
            int delta = (int) labelTextSize + labelSpacing;
            setPadding(getPaddingLeft(), getPaddingTop() + (hasLabel ? delta : -delta), getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    public boolean isErrorLineEnabled() {
        return errorLineEnabled;
    }

    public void setErrorLineEnabled(boolean errorLineEnabled) {
        this.errorLineEnabled = errorLineEnabled;
        invalidate();
    }

    public void showErrorLine() {
        errorLineVisible = true;
        invalidate();
    }

    public void hideErrorLine() {
        errorLineVisible = false;
        invalidate();
    }

    /** The error is shown by the line (not by the platform's pop-up); a null error clears it. */
    @Override
    public void setError(CharSequence error) {
        this.error = error;
        if (!errorLineEnabled) {
            return;
        }
        if (error != null) {
            showErrorLine();
        } else {
            hideErrorLine();
        }
    }

    /** Draws the field as focused (line and label colours) even while it has no focus. */
    public void setForceFocused(boolean forceFocused) {
        this.forceFocused = forceFocused;
        invalidate();
    }

    /**
     * Accepts at most integerDigits digits before the point and decimalPlaces after it, up to
     * maxValue (replaces the field's filters).
     */
    public void setInputLimits(int decimalPlaces, int integerDigits, int maxValue) {
        setFilters(new InputFilter[]{new DecimalInputFilter(integerDigits, decimalPlaces, maxValue)});
    }

    /** Shows the check mark at the end of the field, or removes it. */
    public void setVisibilityRightIcon(boolean visible) {
        changeRightIcon(visible ? R.drawable.ic_check_solid : 0);
    }

    /** Puts the icon at the end of the field (0 removes it); the start icon stays. */
    public void changeRightIcon(@DrawableRes int iconRes) {
        rightIconRes = iconRes;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],
                iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes), drawables[3]);
    }

    /** Told when the icon at the end of the field is tapped; null stops it. */
    public void setListener(@Nullable OnRightButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable end = getCompoundDrawablesRelative()[2];
            if (end != null) {
                boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                int iconZone = end.getBounds().width() + getPaddingEnd() + getCompoundDrawablePadding();
                boolean onIcon = rtl ? event.getX() <= iconZone : event.getX() >= getWidth() - iconZone;
                if (onIcon) {
                    listener.onRightClickedButton();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public CharSequence getError() {
        return error;
    }

    @Override
    public boolean isFocused() {
        return forceFocused || super.isFocused();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollX = getScrollX();
        boolean focused = isFocused();
        int lineColor;
        if (errorLineEnabled && errorLineVisible) {
            lineColor = ContextCompat.getColor(getContext(), R.color.color_text_status_error_primary);
        } else if (focused) {
            lineColor = getCurrentTextColor();
        } else {
            lineColor = getCurrentHintTextColor();
        }
        // The error line shows over any background; the plain line only where no background
        // draws one of its own.
        if (getBackground() == null || (errorLineEnabled && errorLineVisible)) {
            linePaint.setColor(lineColor);
            float bottom = getHeight() - lineHeight * (focused ? 2 : 1);
            canvas.drawRect(scrollX, bottom, scrollX + getWidth(), getHeight(), linePaint);
        }
        CharSequence hint = getHint();
        if (floatingLabel != FLOATING_LABEL_NONE && !TextUtils.isEmpty(hint) && !TextUtils.isEmpty(getText())) {
            labelPaint.setColor(floatingLabel == FLOATING_LABEL_HIGHLIGHT && focused ? lineColor : getCurrentHintTextColor());
            canvas.drawText(hint.toString(), scrollX + getPaddingStart(), labelTextSize, labelPaint);
        }
    }
}
