/*
 * Binds one category tile. It picks an image source for the category, starts the Glide load
 * through the controller's disposable callable helper, fills the title and view-offers labels,
 * wires the click, and dims the tile while loading. bind first stores the container's Context,
 * which bindCategory needs for the label text, and then calls bindCategory and bindClickListener.
 * A click notifies the dashboard listener and logs an analytics event with the category ID.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.analytics.AnalyticsEvents2;
import app.binding.CategoryItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.TransitionAnimations;
import transform.ImageTransformation;

public abstract class CategoryModelBase extends BaseRxController<CategoryModelBase.CategoryHolder> {

    /**
     * Set from the holder on each bind that has a category; bindCategory reads it for the label
     * string.
     */
    private Context context;

    CategoryDatum category;

    LoyaltyDashboardListener loyaltyDashboardListener;

    boolean isLoading;

    /**
     * Loads a bundled drawable through the application-wide Glide instance, using the same
     * ImageTransformation as the remote images. It is the producer passed to
     * addDisposableCallable, and bindIconImage consumes its result.
     */
    private static GlideRequestBuilder loadIconImage(int resId) throws Exception {
        return GlideProvider.getGlide(BaseApplication.getInstance())
                .loadResource(resId)
                .typedC().typedI().transform(new ImageTransformation());
    }

    private static void bindIconImage(CategoryHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.imgCategory);
    }

    private static GlideRequestBuilder loadCategoryImage(CategoryDatum category) throws Exception {
        return GlideProvider.getGlide(BaseApplication.getInstance())
                .load(category.getCategoryImage())
                .typedC().typedI().transform(new ImageTransformation());
    }

    private static void bindCategoryImage(CategoryHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.imgCategory);
    }

    /**
     * Used when the category has no image name; it loads getCategoryImage() in the same way as
     * loadCategoryImage.
     */
    private static GlideRequestBuilder loadPlaceholderImage(CategoryDatum category) throws Exception {
        return GlideProvider.getGlide(BaseApplication.getInstance())
                .load(category.getCategoryImage())
                .typedC().typedI().transform(new ImageTransformation());
    }

    private static void bindPlaceholderImage(CategoryHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.imgCategory);
    }

    /**
     * With no listener the click is dropped and nothing is logged. Otherwise the listener is told
     * first, and then the analytics event is sent with the "offer_list" source and the category
     * ID.
     */
    private static void onCategoryClicked(LoyaltyDashboardListener dashboardListener, CategoryDatum category, View view) throws Exception {
        if (dashboardListener != null) {
            dashboardListener.onCategorySelected(category);
            AnalyticsEvents2.logCategorySelected("offer_list", category.getCategoryID());
        }
    }

    private void bindCategory(CategoryHolder holder, CategoryDatum category) {

        if (category == null) {
            return;
        }

        if (category.getImageName() != null) {
            // The built-in categories use bundled icons instead of a remote image
            if (category.getImageName().equalsIgnoreCase("all")
                    || category.getImageName().equalsIgnoreCase("popular")
                    || category.getImageName().equalsIgnoreCase("near")) {

                // Default for "all". The checks below override it and match case-insensitively, so
                // "Popular" selects ic_most_popular_offers and "NEAR" selects ic_near_by.
                int resId = R.drawable.ic_all_offers;

                if (category.getImageName().equalsIgnoreCase("popular")) {
                    resId = R.drawable.ic_most_popular_offers;
                } else if (category.getImageName().equalsIgnoreCase("near")) {
                    resId = R.drawable.ic_near_by;
                }
                // Copied to a final local because resId is reassigned above, and the lambda can
                // only capture an effectively final value.
                final int finalResId = resId;

                addDisposableCallable(() -> loadIconImage(finalResId),
                        (builder) -> bindIconImage(holder, builder));
            } else {
                addDisposableCallable(() -> loadCategoryImage(category),
                        (builder) -> bindCategoryImage(holder, builder));
            }
        } else {
            addDisposableCallable(() -> loadPlaceholderImage(category),
                    (builder) -> bindPlaceholderImage(holder, builder));
        }

        holder.binding.lblTitle.setText(category.getCategoryTitle());
        // Joining the resource text, a space and the title produces a plain String, so any styling
        // in the string resource is lost. context must already have been set by bind.
        holder.binding.lblViewOffers.setText(context.getText(R.string.scr_3280_lbl_view)
                + " " + category.getCategoryTitle());

        // Raises the image above its siblings in the container so overlapping views do not cover
        // it.
        holder.binding.imgCategory.bringToFront();
    }

    /**
     * The category and listener are captured at bind time, so a click reports the values from the
     * last bind.
     */
    private void bindClickListener(CategoryHolder holder, CategoryDatum category, LoyaltyDashboardListener dashboardListener) {
        addRxClick(holder.binding.container, (v) ->
                onCategoryClicked(dashboardListener, category, v));
    }

    @Override
    public void bind(@NonNull CategoryHolder holder) {
        super.bind(holder);

        // Without a category nothing is rebound, the context is not updated and no click handler
        // is added.
        if (category == null) {
            return;
        }

        context = holder.binding.container.getContext();

        bindCategory(holder, category);
        bindClickListener(holder, category, loyaltyDashboardListener);
        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.container);
    }

    public static class CategoryHolder extends EpoxyHolder {
        CategoryItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CategoryItemBinding.bind(itemView);
        }
    }

}
