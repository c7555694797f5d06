/*
 * Concrete Epoxy model for the subscription card. Its id, layout, show, hide and spanSizeOverride
 * overrides return this typed as SubscriptionCardModel, so setters chain. addTo registers the
 * model and records its state. handlePreBind and handlePostBind check that this state has not
 * changed, and the post-bind step also fires an optional bound listener. equals and hashCode,
 * built from listener presence and plansBundle, let Epoxy detect when a card needs rebinding.
 */
package ui.subscription;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansBundle;

public class SubscriptionCardModel extends SubscriptionCardBase implements GeneratedModel<SubscriptionCardBase.SubscriptionCardHolder> {

    /**
     * This is cleared by reset. equals and hashCode look only at whether it is set, not at which
     * listener it is.
     */
    private OnModelBoundListener<SubscriptionCardModel, SubscriptionCardBase.SubscriptionCardHolder> onBind_epoxyGeneratedModel;

    @Override
    public SubscriptionCardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SubscriptionCardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubscriptionCardModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public SubscriptionCardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SubscriptionCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubscriptionCardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SubscriptionCardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After adding the model, this lets Epoxy record its current state, which the later
        // validation calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(SubscriptionCardBase.SubscriptionCardHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected SubscriptionCardBase.SubscriptionCardHolder createNewHolder(ViewParent parent) {
        // The holder starts empty, and its binding is filled when Epoxy calls bindView with the
        // inflated item.
        return new SubscriptionCardBase.SubscriptionCardHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used unless layout() set a different resource.
        return R.layout.sf_item_streaming_services;
    }

    @Override
    public SubscriptionCardModel reset() {
        // The model's own fields are cleared before the base reset, so the card returns to an
        // unset bundle with no listener.
        onBind_epoxyGeneratedModel = null;
        plansBundle = null;
        super.reset();
        return this;
    }

    @Override
    public SubscriptionCardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eh, SubscriptionCardBase.SubscriptionCardHolder holder, final int position) {
        // This fails if the model's state now differs from what was recorded when it was added to
        // the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SubscriptionCardBase.SubscriptionCardHolder holder, int position) {
        if (onBind_epoxyGeneratedModel != null) {
            // The listener runs before the second validation, so a listener that modifies the
            // model trips that check.
            onBind_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SubscriptionCardModel show() {
        super.show();
        return this;
    }

    @Override
    public SubscriptionCardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SubscriptionCardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubscriptionCardBase.SubscriptionCardHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SubscriptionCardBase.SubscriptionCardHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscriptionCardModel)) return false;
        // The base class compares the shared model state first, and only then are this model's two
        // fields checked.
        if (!super.equals(o)) return false;

        SubscriptionCardModel that = (SubscriptionCardModel) o;

        // Listeners count as equal whenever both are set or both are null, so replacing one lambda
        // with another does not force a rebind.
        if ((onBind_epoxyGeneratedModel == null) != (that.onBind_epoxyGeneratedModel == null)) return false;
        if (plansBundle != null ? !plansBundle.equals(that.plansBundle) : that.plansBundle != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBind_epoxyGeneratedModel != null ? 1 : 0);
        // These three terms contribute no field data and only multiply the running result by 31
        // each.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // Bundle changes show up in the hash, which relies on PlansBundle keeping equals and
        // hashCode consistent.
        result = 31 * result + (plansBundle != null ? plansBundle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output lists plansBundle and then appends the base model's own string.
        return "SfSubscriptionCardModel_{"
                + "plansBundle=" + plansBundle
                + "}"
                + super.toString();
    }
}
