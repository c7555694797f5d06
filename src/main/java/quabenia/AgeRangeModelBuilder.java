/*
 * Concrete Epoxy model for AgeRangeModel, with fluent setters, Epoxy's GeneratedModel bind hooks
 * and the value equality Epoxy uses to decide whether a row must be rebound. Each setter calls
 * onMutation before writing, so Epoxy can flag a model changed after it was added to a controller.
 * handlePreBind and handlePostBind repeat that state check around binding.
 */
package quabenia;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.family.NumberRange;
import sa.dalnevan.vm.ui.family_new.add_new_sim.controller.AgeRangeController;

public class AgeRangeModelBuilder extends AgeRangeModel implements GeneratedModel<AgeRangeModel.AgeRangeHolder> {
    /**
     * Only its presence, not its identity, counts in equals and hashCode.
     */
    private OnModelBoundListener<AgeRangeModelBuilder, AgeRangeHolder> onModelBoundListener_Epoxy_GeneratedModel;

    @Override
    public AgeRangeModelBuilder show() {
        super.show();
        return this;
    }

    @Override
    public AgeRangeModelBuilder show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AgeRangeModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }


    @Override
    public void unbind(AgeRangeHolder holder) {
        super.unbind(holder);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AgeRangeModelBuilder)) return false;
        if (!super.equals(o)) return false;
        AgeRangeModelBuilder that = (AgeRangeModelBuilder) o;
        if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        // ageRange compares by value, so two models holding equal ranges count as the same
        // content.
        if (ageRange != null ? !ageRange.equals(that.ageRange) : that.ageRange != null) {
            return false;
        }
        if (ageRangeSelected != that.ageRangeSelected) {
            return false;
        }
        // listener compares only by null-ness: replacing one non-null listener with another does
        // not make two models differ, so that change alone does not cause a rebind.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Row layout used when no layout(...) override is given.
        return sa.friendimobile.vm.R.layout.epoxy_family_item_age;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
        // These three terms add nothing; each only multiplies the running result by 31 again.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (ageRange != null ? ageRange.hashCode() : 0);
        // Folds the long into an int by XOR of its high and low halves; for example, 5 gives 5 ^ 0
        // = 5.
        result = 31 * result + (int) (ageRangeSelected ^ (ageRangeSelected >>> 32));
        // Matches equals, which counts only whether a listener is present.
        result = 31 * result + (listener == null ? 0 : 1);
        return result;
    }

    public AgeRangeModelBuilder setAgeRange(NumberRange ageRange) {
        // onMutation runs before the write so that Epoxy can detect changes made after the model
        // was added.
        onMutation();
        this.ageRange = ageRange;
        return this;
    }

    public AgeRangeModelBuilder setAgeRangeSelected(long ageRangeSelected) {
        onMutation();
        this.ageRangeSelected = ageRangeSelected;
        return this;
    }

    @Override
    protected AgeRangeHolder createNewHolder(ViewParent parent) {
        // The holder's binding is filled later, when EpoxyHolder.bindView runs on the item view.
        return new AgeRangeHolder();
    }


    @Override
    public void handlePostBind(final AgeRangeHolder object, int position) {
        if (onModelBoundListener_Epoxy_GeneratedModel != null) {
            onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        // Runs after the bound listener, so a listener that mutates the model is caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder,
            final AgeRangeHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public AgeRangeModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AgeRangeModelBuilder id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AgeRangeModelBuilder layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public AgeRangeModelBuilder setListener(AgeRangeController.AgeRangeListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, AgeRangeHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AgeRangeHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AgeRangeModelBuilder reset() {
        // Returns every field this class adds to its Java default (ageRangeSelected back to 0)
        // before the base reset.
        onModelBoundListener_Epoxy_GeneratedModel = null;
        ageRange = null;
        ageRangeSelected = 0;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // The label starts with AgeRangeModel_, not this class's name.
        return "AgeRangeModel_{" +
                "ageRange=" + ageRange +
                ", ageRangeSelected=" + ageRangeSelected +
                ", listener=" + listener +
                "}" + super.toString();
    }
}
