/*
 * Option row with an image and a text, filled from XML attributes when inflated or later through
 * the resource setters. The binding is created and added as a child before the attributes are
 * read, because applyAttributes sets its image and text views.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FamilyOptionBinding;

import app.styles.StyleableIds;

public class FamilyOptionView extends ConstraintLayout {

    FamilyOptionBinding binding;

    public FamilyOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Without an attribute set, as when the view is built in code, the layout's default image
        // and text stay.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.FamilyOptionView);

        Drawable drawable = ta.getDrawable(0);
        if (drawable != null) {
            binding.itemImage.setImageDrawable(drawable);
        }
        // -1 is the "no string given" value; only a real resource id replaces the text.
        int stringRes = ta.getResourceId(1, -1);
        if (stringRes != -1) {
            binding.itemText.setText(context.getString(stringRes));
        }
        ta.recycle();
    }

    private void inflateLayout(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToParent false, followed by addView, makes the binding root a child of this
        // layout.
        binding = FamilyOptionBinding.inflate(layoutInflater, this, false);
        addView(binding.getRoot());
        applyAttributes(context, attrs);
    }

    public void setImageRes(@DrawableRes int res) {
        binding.itemImage.setImageResource(res);
    }

    public void setTextRes(@StringRes int res) {
        binding.itemText.setText(res);
    }
}
