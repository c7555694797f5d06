/*
 * Concrete Epoxy model for the booster card, adding chained setters, Epoxy's GeneratedModel hooks,
 * and value equality to BaseBoosterDetailsModel. Each setter calls onMutation before assigning, so
 * Epoxy can reject changes made after the model was added to a controller. equals and hashCode
 * cover planDetails, totalSize, latestPosition and whether a bound listener is set, so Epoxy's
 * diffing rebinds a card when any of these change. The pre-bind and post-bind hooks check that the
 * model's state still matches what it was when the model was added.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

@SuppressWarnings("unchecked")
public class PlanBoosterDetailsModel extends BaseBoosterDetailsModel
        implements GeneratedModel<BaseBoosterDetailsModel.BoosterDetailsHolder> {
    /**
     * Equality tracks only whether a listener is set, not which one, so swapping one listener for
     * another does not make two models differ.
     */
    private OnModelBoundListener<PlanBoosterDetailsModel, BaseBoosterDetailsModel.BoosterDetailsHolder> onModelBoundListener;

    @Override
    public PlanBoosterDetailsModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanBoosterDetailsModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Combined with latestPosition, this decides which connector lines the base bind hides.
     */
    public PlanBoosterDetailsModel totalSize(int totalSize) {
        onMutation();
        this.totalSize = totalSize;
        return this;
    }

    @Override
    public void unbind(BaseBoosterDetailsModel.BoosterDetailsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time; the validate calls in the bind hooks compare
        // against it.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanBoosterDetailsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanBoosterDetailsModel other = (PlanBoosterDetailsModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        // Null-safe comparison; two models with null planDetails are equal on this field.
        if (planDetails != null ? !planDetails.equals(other.planDetails) : other.planDetails != null) {
            return false;
        }
        if (totalSize != other.totalSize) {
            return false;
        }
        return latestPosition == other.latestPosition;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_booster_details;
    }

    @Override
    public int hashCode() {
        // The fixed zero terms keep the same 31-multiplier chain for every instance, so models
        // that are equal by the fields above always give equal hashes.
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (planDetails != null ? planDetails.hashCode() : 0)) * 31 + totalSize;
        return result * 31 + latestPosition;
    }

    @Override
    protected BaseBoosterDetailsModel.BoosterDetailsHolder createNewHolder(ViewParent parent) {
        return new BaseBoosterDetailsModel.BoosterDetailsHolder();
    }

    @Override
    public void handlePostBind(BaseBoosterDetailsModel.BoosterDetailsHolder holder, int position) {
        // The listener runs before the state check, so a listener that changes the model during
        // the bind is also caught.
        OnModelBoundListener<PlanBoosterDetailsModel, BaseBoosterDetailsModel.BoosterDetailsHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BaseBoosterDetailsModel.BoosterDetailsHolder holder, int position) {
        // Fails if a setter changed the model after it was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PlanBoosterDetailsModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanBoosterDetailsModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "PlanBoosterDetailsModel_{planDetails=" + planDetails + ", totalSize=" + totalSize + ", latestPosition=" + latestPosition + "}"
                + super.toString();
    }

    /**
     * 0 marks the first card and totalSize - 1 the last.
     */
    public PlanBoosterDetailsModel latestPosition(int latestPosition) {
        onMutation();
        this.latestPosition = latestPosition;
        return this;
    }

    @Override
    public PlanBoosterDetailsModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, BaseBoosterDetailsModel.BoosterDetailsHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BaseBoosterDetailsModel.BoosterDetailsHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * planDetails must be set before the model is bound, because the base bind reads its status
     * and figures without a null check.
     */
    public PlanBoosterDetailsModel planDetails(PlanDetails planDetails) {
        onMutation();
        this.planDetails = planDetails;
        return this;
    }

    @Override
    public PlanBoosterDetailsModel reset() {
        // Every field returns to its default before super.reset, so a reused model keeps nothing
        // from its earlier use.
        onModelBoundListener = null;
        planDetails = null;
        totalSize = 0;
        latestPosition = 0;
        super.reset();
        return this;
    }
}
