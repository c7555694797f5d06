/*
 * Concrete Epoxy model for one loyalty category item, implementing GeneratedModel on top of
 * BaseLoyaltyCategoryModel. Each setter calls onMutation before assigning, so Epoxy can flag a
 * change to a model already in a controller, and each setter returns this for chaining. equals and
 * hashCode compare the category and selectedCategoryId by value, but the dashboard listener and
 * bound action only by presence. Replacing one non-null listener with another therefore does not
 * count as a change for Epoxy diffing. The validation hooks check that state did not change after
 * the model was added.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;

public class LoyaltyCategoryModel extends BaseLoyaltyCategoryModel implements GeneratedModel<BaseLoyaltyCategoryModel.CategoryHolder> {
    /**
     * Compared only by whether it is null; reset clears it.
     */
    private OnModelBoundListener<LoyaltyCategoryModel, CategoryHolder> boundAction;

    public void onVisibilityChanged(float percentVisibleHeight1, float percentVisibleWidth2, int visibleHeight3, int visibleWidth4, CategoryHolder object5) {
        super.onVisibilityChanged(percentVisibleHeight1, percentVisibleWidth2, visibleHeight3, visibleWidth4, object5);
    }

    public void onVisibilityStateChanged(int visibilityState1, CategoryHolder object2) {
        super.onVisibilityStateChanged(visibilityState1, object2);
    }

    /**
     * Also clears the fields declared in the base class, returning the model to an empty state
     * before the base reset.
     */
    public LoyaltyCategoryModel reset() {
        this.boundAction = null;
        this.category = null;
        this.selectedCategoryId = null;
        this.loyaltyDashboardListener = null;
        this.isLoading = false;
        super.reset();
        return this;
    }

    public LoyaltyCategoryModel setSelectedCategoryId(Integer integer3) {
        // onMutation runs before the assignment, so the check sees the model as it was when added.
        this.onMutation();
        this.selectedCategoryId = integer3;
        return this;
    }

    public LoyaltyCategoryModel show() {
        super.show();
        return this;
    }

    public LoyaltyCategoryModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    public LoyaltyCategoryModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public void unbind(CategoryHolder object) {
        super.unbind(object);
    }

    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state after adding it, for the checks in handlePreBind and
        // handlePostBind.
        this.addWithDebugValidation(epoxyController);
    }

    public boolean equals(Object object) {
        boolean boolean2;
        if (object == this) {
            return true;
        }
        if (!(object instanceof LoyaltyCategoryModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        LoyaltyCategoryModel object2 = (LoyaltyCategoryModel)object;
        // XOR: the models are unequal when exactly one of them has a bound listener.
        if (!(this.boundAction != null ^ object2.boundAction != null)) {
            // Null-safe comparison: two null categories are equal, but one null and one non-null
            // are not.
            if (this.category != null ? !this.category.equals(object2.category) : object2.category != null) {
                return false;
            }
            if (this.selectedCategoryId != null ? !this.selectedCategoryId.equals(object2.selectedCategoryId) : object2.selectedCategoryId != null) {
                return false;
            }
            // The listener counts only by presence, so two different non-null listeners compare
            // equal.
            if (!(this.loyaltyDashboardListener != null ^ object2.loyaltyDashboardListener != null)) {
                boolean2 = this.isLoading == object2.isLoading ? true : false;
            } else {
                return false;
            }
        } else {
            return false;
        }
        return boolean2;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_horizontal_category_item;
    }

    public int hashCode() {
        // n is the base hash followed by padding slots, already multiplied by 31 for the next
        // term.
        int n = ((((super.hashCode() * 31 + (this.boundAction == null ? 0 : 1)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        CategoryDatum categoryDatum = this.category;
        int n2 = categoryDatum != null ? categoryDatum.hashCode() : 0;
        Integer n3 = this.selectedCategoryId;
        // Folds the category hash into n. For example, a null category gives (0 + n)·31.
        n2 = (n2 + n) * 31;
        n = n3 != null ? n3.hashCode() : 0;
        // Continuing the example with selectedCategoryId 7, a listener set and isLoading false:
        // ((n·31 + 7)·31 + 1)·31 + 0.
        return ((n2 + n) * 31 + (this.loyaltyDashboardListener == null ? 0 : 1)) * 31 + (this.isLoading ? 1 : 0);
    }

    public LoyaltyCategoryModel setCategory(CategoryDatum categoryDatum) {
        // A call on a model already added to a controller is caught here, before the category
        // changes.
        this.onMutation();
        this.category = categoryDatum;
        return this;
    }

    protected CategoryHolder createNewHolder(ViewParent viewParent) {
        return new CategoryHolder();
    }

    /**
     * The bound listener sees the holder first; any change it makes then fails the validation that
     * follows.
     */
    public void handlePostBind(CategoryHolder categoryHolder, int n) {
        if (this.boundAction != null) {
            this.boundAction.onModelBound(this, categoryHolder, n);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, CategoryHolder categoryHolder, int n) {
        // Catches changes made between adding the model and binding it.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    public LoyaltyCategoryModel hide() {
        super.hide();
        return this;
    }

    public LoyaltyCategoryModel id(long l) {
        super.id(l);
        return this;
    }

    public LoyaltyCategoryModel id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    public String toString() {
        // Uses CategoryDatum.toString and the listener's own toString in the output.
        return "LoyaltyCategoryModel_{category=" + this.category + ", selectedCategoryId=" + this.selectedCategoryId + ", loyaltyDashboardListener=" + this.loyaltyDashboardListener + ", isLoading=" + this.isLoading + "}" + super.toString();
    }

    public LoyaltyCategoryModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public LoyaltyCategoryModel id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    public LoyaltyCategoryModel id(CharSequence charSequence, CharSequence ... charSequenceArray) {
        super.id(charSequence, charSequenceArray);
        return this;
    }

    public LoyaltyCategoryModel id(Number ... numberArray) {
        super.id(numberArray);
        return this;
    }

    public LoyaltyCategoryModel layout(@LayoutRes int n) {
        super.layout(n);
        return this;
    }

    public LoyaltyCategoryModel setLoyaltyDashboardListener(LoyaltyDashboardListener loyaltyDashboardListener) {
        // Only the listener's presence is part of equals, so swapping it for another non-null
        // listener will not trigger a rebind.
        this.onMutation();
        this.loyaltyDashboardListener = loyaltyDashboardListener;
        return this;
    }
}
