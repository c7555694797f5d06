/*
 * A text view drawn turned by 90 degrees: onMeasure swaps the width and height specs and results,
 * and onDraw rotates the canvas before drawing. Bottom vertical gravity selects top-to-bottom
 * reading with a clockwise turn and is rewritten to top gravity; any other gravity reads bottom to
 * top.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    final boolean bottomToTop;
    private final Rect textBounds = new Rect();

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // isVertical rejects a gravity with no vertical bits before the mask comparison.
        if (Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            bottomToTop = false;
        } else {
            bottomToTop = true;
        }
    }



    private String getPlainText()
    {
        return super.getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!bottomToTop) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moving the origin to the bottom-left corner before a -90 rotation lays the text
            // along the left edge reading upward; the other branch moves to the top-right corner
            // for a clockwise turn.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        Paint tp = getPaint();
        tp.setColor(getTextColors().getDefaultColor());
        String text = getPlainText();

        try {
            // With empty text nothing is drawn here and only the layout draw below has an effect.
            tp.getTextBounds(text,0,text.length(),textBounds);
            canvas.drawText(text, getCompoundPaddingLeft(), (textBounds.height()-getMeasuredHeight())/2 , tp);
        }
        catch (IndexOutOfBoundsException ignoredException){
        }

        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with swapped specs gives the size of the unrotated text, and swapping the
        // result gives the rotated footprint; text measured at 200x40 becomes 40x200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

}
