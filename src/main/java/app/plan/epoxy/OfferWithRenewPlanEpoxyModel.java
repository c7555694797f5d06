/*
 * Epoxy model for the offer hint row with a renew button, built on PlanActionModel. It keeps a
 * BaseView stored through setPresenter and a ChangePlanData, inflates its own default layout and
 * creates a PlanActionModel.Holder. The two setters mark a mutation before storing, addTo records
 * the model's hash with Epoxy's debug validation, and the pre- and post-bind hooks check that the
 * hash has not moved since. equals and hashCode take the presenter, the plan data and whether a
 * bound listener is set, which is what Epoxy's diff uses to decide on rebinding; the remaining
 * overrides defer to PlanActionModel and hand back this so calls chain.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.view.BaseView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

public class OfferWithRenewPlanEpoxyModel extends PlanActionModel implements GeneratedModel<PlanActionModel.Holder> {

    /**
     * Post-bind callback; equality and hashing look only at whether it is null, and reset clears
     * it.
     */
    private OnModelBoundListener<OfferWithRenewPlanEpoxyModel, PlanActionModel.Holder> onModelBoundListener;

    /**
     * The value passed as listener is kept as the base class's presenter, and toString labels it
     * listener.
     */
    public OfferWithRenewPlanEpoxyModel listener(@org.jetbrains.annotations.Nullable BaseView service) {
        // Calling onMutation first lets Epoxy's debug checks reject this change if the model has
        // already been added to a controller.
        onMutation();
        super.setPresenter(service);
        return this;
    }

    public OfferWithRenewPlanEpoxyModel changePlanData(@org.jetbrains.annotations.Nullable ChangePlanData changePlanData) {
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    /**
     * These overloads narrow the return type only; Epoxy's base class turns the keys or numbers
     * into the model id.
     */
    @Override
    public OfferWithRenewPlanEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel reset() {
        // Nulls the listener, the presenter and the plan data ahead of the base reset, so nothing
        // from a previous use survives.
        onModelBoundListener = null;
        super.setPresenter(null);
        super.setChangePlanData(null);
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                    PlanActionModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanActionModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OfferWithRenewPlanEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlanActionModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registration comes first; addWithDebugValidation then saves the hashCode against which
        // later binds are validated.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OfferWithRenewPlanEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OfferWithRenewPlanEpoxyModel that = (OfferWithRenewPlanEpoxyModel) o;
        // For the listener, only null versus non-null is compared.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Presenters match when both are null or when equals returns true; the plan data is
        // compared the same way next.
        if (getPresenter() != null ? !getPresenter().equals(that.getPresenter()) : that.getPresenter() != null) {
            return false;
        }
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Default layout, which layout() can override.
        return sa.friendimobile.vm.R.layout.layout_epoxy_offer_hint_with_renew_button;
    }

    @Override
    public int hashCode() {
        // Same field order as equals: base hash, listener flag, three fixed zero terms, presenter,
        // then plan data, with each step multiplying by 31. A base hash of 2 with nothing else set
        // gives 2×31^6 = 1775007362, and int overflow wraps without error. Since the bind checks
        // compare this value, fields that affect binding belong here.
        return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getPresenter() != null ? getPresenter().hashCode() : 0)) * 31 + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0);
    }

    @Override
    protected PlanActionModel.Holder createNewHolder(ViewParent parent) {
        // Each call returns a new holder; the parent is not used.
        return new PlanActionModel.Holder();
    }

    @Override
    public String toString() {
        // Prints the presenter under the label listener, matching the setter name rather than the
        // field.
        return "OfferWithRenewPlanEpoxyModel_{listener=" + getPresenter() + ", changePlanData=" + getChangePlanData() + "}" + super.toString();
    }

    @Override
    public void handlePostBind(PlanActionModel.Holder holder, int position) {
        // The listener runs before validation, so a mutation made inside it shows up as a
        // validation failure at this position.
        OnModelBoundListener<OfferWithRenewPlanEpoxyModel, PlanActionModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlanActionModel.Holder holder, int position) {
        // Fails under debug validation when the model changed after being added but before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public OfferWithRenewPlanEpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OfferWithRenewPlanEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }
}
