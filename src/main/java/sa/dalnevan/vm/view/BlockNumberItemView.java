/*
 * Row view with an image and a text, inflated from a generated binding and filled either from XML
 * attributes at construction or later through the resource setters. The layout is inflated before
 * the attributes are applied, because applyAttributes writes into the binding's views.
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

import app.binding.BlockNumberItemBinding;

import app.styles.StyleableIds;

public class BlockNumberItemView extends ConstraintLayout {

    BlockNumberItemBinding binding;

    public BlockNumberItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // A view built in code without an attribute set reads nothing and keeps the layout's own
        // image and text.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.BlockNumberItemView);

        Drawable drawable = ta.getDrawable(0);
        if (drawable != null) {
            binding.itemImage.setImageDrawable(drawable);
        }
        // -1 stands for "no string resource given"; any real resource id replaces the text.
        int stringRes = ta.getResourceId(1, -1);
        if (stringRes != -1) {
            binding.itemText.setText(context.getString(stringRes));
        }
        ta.recycle();
    }

    private void inflateLayout(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToParent false and then added by hand, so the binding root becomes
        // this layout's only child from this call.
        binding = BlockNumberItemBinding.inflate(layoutInflater, this, false);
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
