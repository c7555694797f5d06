/*
 * Binds one horizontal loyalty category item. It sets the title, colours the text and its compound
 * drawables as selected or unselected, dims the title while loading and forwards clicks to the
 * dashboard listener inside a trace scope. The fields are package-private so the concrete subclass
 * can set them, and bind reads them fresh on every bind. The context captured in bind is what the
 * colour lookups in bindCategoryText use, so it must be assigned before that call.
 */
package app.loyalty.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyHorizontalCategoryItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.view.StrokeTextView;

public abstract class BaseLoyaltyCategoryModel extends BaseRxController<BaseLoyaltyCategoryModel.CategoryHolder> {

    /**
     * Package-private state written by the subclass setters; bind does nothing visible while
     * category is null.
     */
    CategoryDatum category;
    /**
     * Id of the currently selected category; null means no item is drawn as selected.
     */
    Integer selectedCategoryId;

    boolean isLoading;

    LoyaltyDashboardListener loyaltyDashboardListener;
    private Context context;

    @Override
    public void bind(@NonNull CategoryHolder holder) {
        super.bind(holder);
        // A recycled view bound with a null category keeps whatever text, colours and click
        // listener it had before.
        if (category == null) return;
        // Must come before bindCategoryText, whose ContextCompat.getColor calls read this field.
        context = holder.binding.rootLayout.getContext();

        bindCategoryText(holder, category);
        bindCategoryClick(holder, category, loyaltyDashboardListener);

        // Only the title view is dimmed, not the whole root layout.
        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.categoryName);

    }

    private void bindCategoryText(CategoryHolder holder, CategoryDatum category) {
        if (category == null) return;
        holder.binding.categoryName.setText(category.getCategoryTitle());
        // The category's id is compared by equals, so a null selectedCategoryId leaves the item
        // unselected. For example, category id 3 with selectedCategoryId 3 takes the
        // interactive-primary colours, while 4 takes the secondary and tertiary ones.
        if (category.getCategoryID().equals(selectedCategoryId)) {
            holder.binding.categoryName.setTextColor(
                    ContextCompat.getColor(context, R.color.color_text_interactive_primary)
            );
            setDrawableTint(
                    holder.binding.categoryName,
                    ContextCompat.getColor(context, R.color.color_background_interactive_primary)
            );
        } else {
            holder.binding.categoryName.setTextColor(
                    ContextCompat.getColor(context, R.color.color_text_secondary)
            );
            setDrawableTint(
                    holder.binding.categoryName,
                    ContextCompat.getColor(context, R.color.color_background_tertiary)
            );
        }
    }

    private void bindCategoryClick(
            CategoryHolder holder, CategoryDatum category, LoyaltyDashboardListener listener
    ) {
        // The listener is captured when bind runs, so a listener set later only takes effect after
        // the next bind.
        holder.binding.rootLayout.setOnClickListener(view ->
                onCategoryClickTraced(listener, category, view)
        );
    }

    // Runs the click handler between the trace enter and exit calls.
    private static void onCategoryClickTraced(
            LoyaltyDashboardListener listener, CategoryDatum category, View view) {
        Trace.enter(view);
        // The finally block runs Trace.exit even if the listener throws, so enter and exit stay
        // paired.
        try {
            onCategoryClicked(listener, category, view);
        } finally {
            Trace.exit();
        }
    }

    private static void onCategoryClicked(
            LoyaltyDashboardListener listener, CategoryDatum category, View view) {
        // With no listener, a click is silently ignored.
        if (listener != null) {
            listener.onCategorySelected(category);
        }
    }

    /**
     * A single-colour ColorStateList applies the same tint in every view state, such as pressed or
     * disabled.
     */
    private void setDrawableTint(StrokeTextView textView, int color) {
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
    }

    /**
     * Holder whose binding is created once per view in bindView and read by every later bind.
     */
    public static class CategoryHolder extends EpoxyHolder {
        EpoxyHorizontalCategoryItemBinding binding;
        @Override
        protected void bindView(@NonNull View view) {
            binding = EpoxyHorizontalCategoryItemBinding.bind(view);
        }
    }
}
