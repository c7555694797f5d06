/*
 * Base for one bottom sheet row, whose bind fills the title, icon, text color and divider from
 * fields the model subclass sets, then wires the click handler. A String title, rendered as HTML,
 * wins over a string resource. For the text color, disabled gray wins over a custom color
 * resource, which wins over the primary text color. The Context is taken from the bound view on
 * every bind, so the helpers that read colors or strings only work after bind has set it.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.ProgressItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BottomSheetItemBase extends BaseRxController<BottomSheetItemBase.BottomSheetItemHolder> {
    Context context;
    String title;

    boolean isLastItem;

    int titleRes;

    int imageRes;

    int colorRes;

    boolean disabled;

    boolean lastItem;

    View.OnClickListener onClickItem;

    private void dispatchClick(View view) throws Exception {
        // Clicks still reach this method while the row is disabled; the flag stops them only here,
        // so the row stays tappable but does nothing.
        if (!disabled) {
            onClickItem.onClick(view);
        }
    }

    private void applyTextColor(BottomSheetItemHolder holder) {
        if (disabled) {
            holder.binding.titleLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_3));
        } else if (colorRes != 0) {
            holder.binding.titleLabel.setTextColor(ContextCompat.getColor(context, colorRes));
        } else {
            holder.binding.titleLabel.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        }
    }

    private void applyIcon(BottomSheetItemHolder holder) {
        if (imageRes != 0) {
            ViewUtils.show(holder.binding.itemImage);
            holder.binding.itemImage.setImageResource(imageRes);
        } else {
            ViewUtils.hide(holder.binding.itemImage);
        }
    }

    private void applyTitle(BottomSheetItemHolder holder) {
        if (title != null) {
            HtmlTextUtils.setHtmlText(title, holder.binding.titleLabel);
        } else if (titleRes != 0) {
            holder.binding.titleLabel.setText(context.getString(titleRes));
        } else {
            holder.binding.titleLabel.setText("");
        }
    }

    @Override
    public void bind(@NonNull BottomSheetItemHolder holder) {
        super.bind(holder);
        // Context must be set before the apply helpers, because each of them reads it to resolve
        // colors or strings.
        context = holder.binding.itemImage.getContext();
        applyTitle(holder);
        applyIcon(holder);
        applyTextColor(holder);
        ViewUtils.setVisibleOrGone(holder.binding.divider, !isLastItem);
        if (isLastItem) {
            ViewUtils.hide(holder.binding.divider);
        }
        // With no listener, no click subscription is added at all.
        if (onClickItem == null) return;
        addRxClick(holder.binding.contentLayout, this::dispatchClick);
    }

    public static class BottomSheetItemHolder extends EpoxyHolder {

        ProgressItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ProgressItemBinding.bind(itemView);
        }
    }
}
