/*
 * Scales the drawable to the view's content width with one uniform factor and shifts it so that
 * its bottom edge sits on the content bottom. setFrame and setImageDrawable both call
 * updateMatrix, so the matrix follows size changes and image changes. The custom matrix takes
 * effect only because every constructor sets ScaleType.MATRIX.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image scaled to the view's width (keeping its proportions) and anchored to the bottom edge: a
 * taller image is cut at the top, a lower one leaves room above it.
 */
public class FitWidthAtBottomImageView extends AppCompatImageView {

    public FitWidthAtBottomImageView(Context context) {
        super(context);
        // Without MATRIX, ImageView ignores setImageMatrix and applies its own scaling.
        setScaleType(ScaleType.MATRIX);
    }

    public FitWidthAtBottomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public FitWidthAtBottomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // super.setFrame must run first so that getWidth and getHeight report the new size when
        // updateMatrix reads them.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The previous matrix stays in place before the first layout, when the size is 0, and for
        // drawables without an intrinsic size, such as a ColorDrawable that reports -1.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // With content of 1080×600 and a drawable of 540×400, the scale is 2.0 and the scaled
        // height is 800.
        float scale = viewWidth / (float) drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Continuing the example, the shift is 600 − 800 = −200, so the top 200 pixels are cut; a
        // scaled height of 500 would shift by +100 and leave a gap above.
        matrix.postTranslate(0, viewHeight - drawable.getIntrinsicHeight() * scale);
        setImageMatrix(matrix);
    }
}
