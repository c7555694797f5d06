/*
 * Concrete Epoxy model for the six-month picker. It wraps PlanPickerModel with generated-model
 * plumbing: fluent overrides that return this type, state checks before and after bind, an
 * optional bound listener, value equality and reset. Equality and hashing compare the data inputs
 * by value but compare the callback fields only by whether they are set, so replacing one callback
 * with another does not count as a model change. The layout is fixed to the six-month plan picker
 * item.
 */
package app.plan.sixmonth;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

/**
 * Epoxy model for the six-month plan picker layout.
 */
public class SixMonthPlanSelectionModel extends PlanPickerModel
    implements GeneratedModel<PlanPickerModel.PlanPickerHolder> {
    /**
     * Optional callback fired after each bind; it takes part in equality only by being null or
     * not.
     */
    private OnModelBoundListener<SixMonthPlanSelectionModel, PlanPickerModel.PlanPickerHolder> boundListener;

    @Override
    public void unbind(PlanPickerModel.PlanPickerHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected PlanPickerModel.PlanPickerHolder createNewHolder(ViewParent parent) {
        return new PlanPickerModel.PlanPickerHolder();
    }

    @Override
    public void handlePostBind(PlanPickerModel.PlanPickerHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder $controller,
        PlanPickerModel.PlanPickerHolder $holder, int $position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", $position);
    }

    @Override
    public SixMonthPlanSelectionModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SixMonthPlanSelectionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel id(@Nullable CharSequence key1,
        @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * The listener, offersInterface and boundListener fields are compared only by presence; the
     * data fields use their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SixMonthPlanSelectionModel)) return false;
        if (!super.equals(o)) return false;
        SixMonthPlanSelectionModel that = (SixMonthPlanSelectionModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (productPlans != null ? !productPlans.equals(that.productPlans) : that.productPlans != null) {
            return false;
        }
        if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (savedPlans != null ? !savedPlans.equals(that.savedPlans) : that.savedPlans != null) {
            return false;
        }
        if (defaultPlanIds != null ? !defaultPlanIds.equals(that.defaultPlanIds) : that.defaultPlanIds != null) {
            return false;
        }
        if ((offersInterface == null) != (that.offersInterface == null)) {
            return false;
        }
        if (offers != null ? !offers.equals(that.offers) : that.offers != null) {
            return false;
        }
        if (product != null ? !product.equals(that.product) : that.product != null) {
            return false;
        }
        return true;
    }

    @Override
    public SixMonthPlanSelectionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
        int visibleHeight, int visibleWidth, PlanPickerModel.PlanPickerHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used whenever no other layout is set through layout().
        return R.layout.itm_6_month_plan_picker;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanPickerModel.PlanPickerHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int hashCode() {
        // Matches equals: callbacks add only 1 or 0, and the three constant terms just multiply
        // the running result by 31.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (productPlans != null ? productPlans.hashCode() : 0);
        result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (savedPlans != null ? savedPlans.hashCode() : 0);
        result = 31 * result + (defaultPlanIds != null ? defaultPlanIds.hashCode() : 0);
        result = 31 * result + (offersInterface != null ? 1 : 0);
        result = 31 * result + (offers != null ? offers.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        return result;
    }

    @Override
    public SixMonthPlanSelectionModel reset() {
        boundListener = null;
        productPlans = null;
        accountType = null;
        listener = null;
        savedPlans = null;
        defaultPlanIds = null;
        offersInterface = null;
        offers = null;
        product = null;

        super.reset();
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel show() {
        super.show();
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SixMonthPlanSelectionModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "SixMonthPlanSelectionModel_{" +
            "productsPlans=" + productPlans +
            ", accountType=" + accountType +
            ", listener=" + listener +
            ", savedPlans=" + savedPlans +
            ", defaultPlanIds=" + defaultPlanIds +
            ", offersInterface=" + offersInterface +
            ", offers=" + offers +
            ", product=" + product +
            "}" + super.toString();
    }
}
