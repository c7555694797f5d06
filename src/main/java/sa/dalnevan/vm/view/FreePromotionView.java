/*
 * Label-and-value view: it inflates its layout, reads an optional label string resource from XML
 * and exposes setters for the label resource and the value text. initView inflates and binds
 * before reading attributes, because setTextViewText writes into the bound label.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FreeValueBinding;

import app.styles.StyleableIds;

import sa.friendimobile.vm.R;

public class FreePromotionView extends ConstraintLayout {
    private FreeValueBinding binding;
    private int textResId;

    /** Constructors **/
    public FreePromotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /*** Read Attributes ***/
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FreePromotionView);
        // Walks only the attributes actually present. Index 0 is the label text, and the loop
        // stops once it is found; otherwise textResId stays 0.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);

            if (attr == 0) {
                textResId = typedArray.getResourceId(attr, 0);
                break;
            }
        }

        typedArray.recycle();
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.view_free_promotion, this);
        // bind(this) works because the layout was just inflated into this view.
        binding = FreeValueBinding.bind(this);

        readAttributes(context, attrs);
        setTextViewText(textResId);
    }

    public void setTextViewText(@StringRes int resId) {
        textResId = resId;
        // Zero means "no label": the id is still stored, but the shown text stays.
        if (resId == 0) return;
        binding.lblFree.setText(resId);
    }

    public void setValue(String text) {
        binding.lblFreeValue.setText(text);
    }
}
