/*
 * Concrete Epoxy model for one addable feature flag row. It fills the featureFlag and
 * onAddListener fields inherited from FeatureFlagOverrideItem through chainable setters, each
 * calling onMutation before writing. handlePreBind and handlePostBind check that the model's state
 * did not change after it was added to a controller or during bind. equals and hashCode cover the
 * flag name, the listener and whether a bound listener is set, and Epoxy compares models with
 * them.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class FeatureFlagOverrideAddModel extends FeatureFlagOverrideItem
        implements GeneratedModel<FeatureFlagOverrideItem.FeatureFlagOverrideHolder> {

    /**
     * Called after each bind when non-null; only its presence, not its identity, counts in equals
     * and hashCode.
     */
    private OnModelBoundListener<FeatureFlagOverrideAddModel, FeatureFlagOverrideHolder> onBoundListener_Epoxy;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Row layout used unless layout(int) sets another.
        return R.layout.epoxy_item_feature_flag;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so Epoxy can later check that the model did not change once
        // added.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder_epoxy, FeatureFlagOverrideItem.FeatureFlagOverrideHolder holder, int position) {
        // Runs before bind and fails with this message if the model's state changed since addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final FeatureFlagOverrideItem.FeatureFlagOverrideHolder object, int position_epoxy) {
        if (this.onBoundListener_Epoxy != null) {
            // The listener runs before the second check, so a listener that changes the model
            // trips that check.
            this.onBoundListener_Epoxy.onModelBound(this, object, position_epoxy);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxy);
    }

    @Override
    public void onVisibilityStateChanged(int n, FeatureFlagOverrideHolder object) {
        // Plain pass-through to the base model.
        super.onVisibilityStateChanged(n, object);
    }

    @Override
    public void onVisibilityChanged(float n, float n2, int n3, int n4, FeatureFlagOverrideHolder object) {
        super.onVisibilityChanged(n, n2, n3, n4, object);
    }

    @Override
    public void unbind(FeatureFlagOverrideHolder object) {
        super.unbind(object);
    }

    /**
     * These overrides add no behavior; returning this with the narrower type lets calls such as
     * id(index).setFeatureFlag(name) chain without a cast.
     */
    @Override
    public FeatureFlagOverrideAddModel spanSizeOverride(@Nullable final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback_Epoxy) {
        super.spanSizeOverride(spanSizeOverrideCallback_Epoxy);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel show(boolean b) {
        super.show(b);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel show() {
        super.show();
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel hide() {
        super.hide();
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel layout(@LayoutRes final int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(@Nullable final CharSequence charSequence_Epoxy) {
        super.id(charSequence_Epoxy);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(@Nullable final CharSequence charSequence_Epoxy, final long n) {
        super.id(charSequence_Epoxy, n);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(@Nullable final CharSequence charSequence_Epoxy, @Nullable final CharSequence... charSequenceArray_Epoxy) {
        super.id(charSequence_Epoxy, charSequenceArray_Epoxy);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(@Nullable final Number... numberArray_Epoxy) {
        super.id(numberArray_Epoxy);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(final long n) {
        super.id(n);
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel id(final long n, final long n2) {
        super.id(n, n2);
        return this;
    }

    public FeatureFlagOverrideAddModel setFeatureFlag(final String featureFlag) {
        // onMutation runs before the field is written, so a change made after the model was added
        // is caught before it takes effect.
        onMutation();
        super.featureFlag = featureFlag;
        return this;
    }

    public FeatureFlagOverrideAddModel setOnAddListener(final FeatureFlagOverrideAddController.OnFeatureFlagAddListener onFeatureFlagAddListener) {
        onMutation();
        super.onAddListener = onFeatureFlagAddListener;
        return this;
    }

    @Override
    public FeatureFlagOverrideAddModel reset() {
        // This type's fields are cleared before super.reset so a reused instance carries no old
        // flag or listener.
        this.onBoundListener_Epoxy = null;
        super.featureFlag = null;
        super.onAddListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeatureFlagOverrideAddModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final FeatureFlagOverrideAddModel featureFlagOverrideAddModel2 = (FeatureFlagOverrideAddModel) o;
        // Two models differ if only one has a bound listener; the listeners themselves are not
        // compared.
        if ((this.onBoundListener_Epoxy == null) != (featureFlagOverrideAddModel2.onBoundListener_Epoxy == null)) {
            return false;
        }
        // Two null names count as equal, and a null and a non-null name do not.
        if (this.featureFlag != null) {
            if (!this.featureFlag.equals(featureFlagOverrideAddModel2.featureFlag)) {
                return false;
            }
        }
        else if (featureFlagOverrideAddModel2.featureFlag != null) {
            return false;
        }
        if (this.onAddListener != null) {
            if (!this.onAddListener.equals(featureFlagOverrideAddModel2.onAddListener)) {
                return false;
            }
        }
        else if (featureFlagOverrideAddModel2.onAddListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in with multiplier 31 in the order equals checks them; tracing the nesting
        // gives super×31^6 + bound×31^5 + 31×nameHash + listenerHash, so a null name and listener
        // with a bound listener set gives super×31^6 + 31^5.
        return 31 * (31 * (31 * (31 * (31 * (super.hashCode() * 31 + ((this.onBoundListener_Epoxy != null) ? 1 : 0)) + 0) + 0) + 0) + ((this.featureFlag != null) ? this.featureFlag.hashCode() : 0)) + ((this.onAddListener != null) ? this.onAddListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists the name and add listener, then the base model's own text.
        return "FeatureFlagModel_{featureFlag=" + this.featureFlag + ", onItemAddFeatureFlag=" + this.onAddListener + "}" + super.toString();
    }

    @Override
    protected FeatureFlagOverrideHolder createNewHolder(ViewParent viewParent) {
        // Returns an empty holder; its binding is set when bindView runs on it.
        return new FeatureFlagOverrideHolder();
    }
}
