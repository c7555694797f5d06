/*
 * Epoxy model for one loyalty-dashboard category tile. It adds chainable setters, identity,
 * equality and bind hooks on top of CategoryModelBase, which holds the category, listener and
 * isLoading fields and binds the views. Setters record a mutation before writing those shared
 * fields, and addTo records the model's state; handlePreBind and handlePostBind then check that
 * this state is unchanged around the bind. That check and Epoxy's diffing both rely on equals and
 * hashCode, so every field that affects what is drawn must be folded into both methods.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;

public class CategoryModel extends CategoryModelBase implements GeneratedModel<CategoryModelBase.CategoryHolder> {

    /**
     * Only whether this is null counts in equals and hashCode; when it is set, handlePostBind
     * calls it after each bind.
     */
    private OnModelBoundListener<CategoryModel, CategoryModelBase.CategoryHolder> onModelBoundListener;

    /**
     * onMutation runs before the write so Epoxy can reject a change to a model that is already
     * added. A null category makes CategoryModelBase.bind return early.
     */
    public CategoryModel setCategory(CategoryDatum category) {
        onMutation();
        this.category = category;
        return this;
    }

    public CategoryModel setDashboardListener(LoyaltyDashboardListener dashboardListener) {
        onMutation();
        this.loyaltyDashboardListener = dashboardListener;
        return this;
    }

    /**
     * Compares the state recorded by addTo with the current state, so a setter called after the
     * model was added fails here instead of drawing stale data.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CategoryModelBase.CategoryHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public CategoryModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CategoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CategoryModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CategoryModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CategoryModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CategoryModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, CategoryModelBase.CategoryHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoryModelBase.CategoryHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Clears the model-specific fields before super.reset so a reused instance starts from the
     * same defaults as a new one, with isLoading back to false.
     */
    @Override
    public CategoryModel reset() {
        onModelBoundListener = null;
        category = null;
        loyaltyDashboardListener = null;
        isLoading = false;
        super.reset();
        return this;
    }

    @Override
    public CategoryModel show() {
        super.show();
        return this;
    }

    @Override
    public CategoryModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CategoryModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(CategoryModelBase.CategoryHolder holder) {
        super.unbind(holder);
    }

    /**
     * super.addTo puts the model in the controller first; addWithDebugValidation then records its
     * state for the later pre- and post-bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Listeners count only by whether they are null, so replacing one non-null listener with
     * another leaves two models equal, and that change alone does not make Epoxy rebind. The
     * category is compared with its own equals, and isLoading must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryModel that = (CategoryModel) o;
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        CategoryDatum category = this.category;
        if (category != null ? !category.equals(that.category) : that.category != null) {
            return false;
        }
        if ((loyaltyDashboardListener == null ? 1 : 0) != (that.loyaltyDashboardListener == null ? 1 : 0)) {
            return false;
        }
        return isLoading == that.isLoading;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_category_item;
    }

    /**
     * The three "+ 0" steps only multiply by 31. For example, with super.hashCode() = 1 and no
     * bound listener, result = 31^5 = 28629151; with a bound listener it is larger by 31^4 =
     * 923521. Int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
                * 31;
        CategoryDatum category = this.category;
        return ((result + (category != null ? category.hashCode() : 0)) * 31
                + (loyaltyDashboardListener == null ? 0 : 1)) * 31 + (isLoading ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LoyaltyDashboardCategoryModel_{category=" + category + ", loyaltyDashboardListener="
                + loyaltyDashboardListener + ", isLoading=" + isLoading + "}" + super.toString();
    }

    /**
     * Returns an empty holder; its binding is filled when Epoxy calls CategoryHolder.bindView with
     * the inflated view.
     */
    @Override
    protected CategoryModelBase.CategoryHolder createNewHolder(ViewParent parent) {
        return new CategoryModelBase.CategoryHolder();
    }

    /**
     * Calls the bound listener, if any, before re-checking state, so a listener that changes the
     * model during the callback is caught by that check.
     */
    @Override
    public void handlePostBind(CategoryModelBase.CategoryHolder holder, int position) {
        OnModelBoundListener<CategoryModel, CategoryModelBase.CategoryHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

}
