/*
 * Concrete list model for a renewal status row in the library's generated-model form. It holds the
 * renewal to show, uses its own layout, and repeats the base fluent methods only to return
 * RenewalStatusModel for chaining. equals and hashCode depend on the renewal and on whether a
 * bound listener exists, so two models for the same renewal compare equal. setRenewal and the bind
 * hooks require the model to stay unchanged from when it is added until binding ends.
 */
package app.recharge.view;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.plans.RetryRenewal;

public class RenewalStatusModel extends RenewalStatusModelBase implements GeneratedModel<RenewalStatusModelBase.RenewalStatusHolder> {
    private OnModelBoundListener<RenewalStatusModel, RenewalStatusHolder> boundListener;

    @Override
    public void unbind(RenewalStatusHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The order matters: the ordinary add comes first, then the debug-validation add records
        // the state that handlePreBind and handlePostBind later check.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof RenewalStatusModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        RenewalStatusModel that = (RenewalStatusModel) o;

        // Listener identity is ignored; only whether each side has a listener affects equality.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Renewals are compared with their own equals, and a null renewal equals only another
        // null.
        if (this.renewal != null) {

            if (!this.renewal.equals(that.renewal)) {
                return false;
            }
        } else if (that.renewal != null) {

            return false;
        }

        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_renewal_status;
    }

    @Override
    public int hashCode() {

        int result = super.hashCode();
        // Example: with base hash 7, no listener and a null renewal, every step only multiplies by
        // 31, giving 7 times 31 to the fifth, 200404057.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.renewal != null ? this.renewal.hashCode() : 0);

        return result;
    }

    @Override
    protected RenewalStatusHolder createNewHolder(ViewParent parent) {
        return new RenewalStatusHolder();
    }

    @Override
    public void handlePostBind(final RenewalStatusHolder object, int position) {

        if (boundListener != null) {
            // Runs the optional listener first, then checks that neither the bind nor the listener
            // altered the model.
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eah, final RenewalStatusHolder object, int position) {

        // Fails when the model differs from what was recorded when it was added, meaning it
        // changed before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * hide, show, id, layout and spanSizeOverride only forward to the base implementation and
     * return this narrower type.
     */
    @Override
    public RenewalStatusModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RenewalStatusModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RenewalStatusModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public RenewalStatusModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public RenewalStatusModel id(@Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public RenewalStatusModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RenewalStatusModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RenewalStatusModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RenewalStatusHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public String toString() {

        return "RenewalStatusModel_{" +
                "retryRenewal=" + this.renewal +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RenewalStatusHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RenewalStatusModel reset() {
        // Both fields are cleared before the base reset runs, leaving a blank model.
        this.boundListener = null;
        this.renewal = null;
        super.reset();
        return this;
    }

    public RenewalStatusModel setRenewal(final RetryRenewal renewal) {
        // onMutation comes first so a change to a model already added to a controller can be
        // detected before the renewal is replaced.
        this.onMutation();
        this.renewal = renewal;
        return this;
    }

    @Override
    public RenewalStatusModel show() {
        super.show();
        return this;
    }

    @Override
    public RenewalStatusModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RenewalStatusModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
