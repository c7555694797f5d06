/*
 * Epoxy model for a section header row that carries a ServiceType and inflates the transaction
 * title layout, reusing SectionHeaderModel and its Holder. Setters call onMutation before writing.
 * addTo adds the model to the controller and then records its state through
 * addWithDebugValidation. handlePreBind and handlePostBind compare against that record to catch
 * changes made after adding or during binding. equals and hashCode combine the inherited state
 * with serviceType and with whether a bound listener is set; Epoxy's diffing uses them to decide
 * whether a row must be rebound. The remaining overrides only narrow the return type so calls can
 * be chained.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.usagehistory_simple.ServiceType;

public class TransactionSubGroupModel extends SectionHeaderModel implements GeneratedModel<SectionHeaderModel.Holder> {
    /**
     * Optional callback run after each bind from handlePostBind; equality and hashing look only at
     * whether it is set, not at which listener it is.
     */
    private OnModelBoundListener<TransactionSubGroupModel, SectionHeaderModel.Holder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Has to run after super.addTo, because it snapshots the state as added and the later
        // validate calls compare against that snapshot.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransactionSubGroupModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TransactionSubGroupModel that = (TransactionSubGroupModel) o;
        // Listeners are compared by presence only, so swapping one non-null listener for another
        // does not make two models differ.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Null-safe comparison: two null service types count as equal, but a null and a non-null
        // do not.
        if (serviceType != null ? !serviceType.equals(that.serviceType) : that.serviceType != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_uh_th_list_title_model;
    }

    @Override
    protected SectionHeaderModel.Holder createNewHolder(ViewParent parent) {
        return new SectionHeaderModel.Holder();
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash so that header state from SectionHeaderModel counts too.
        // Each later term is folded in with the 31 multiplier. Any field added here also changes
        // what validateStateHasNotChangedSinceAdded compares.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (serviceType != null ? serviceType.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(SectionHeaderModel.Holder object, int position) {
        if (onModelBoundListener != null) {
            // The listener gets this model, the holder just bound and the adapter position.
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that mutates the model makes this check fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SectionHeaderModel.Holder object, int position) {
        // Runs before binding and compares the current hash with the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public TransactionSubGroupModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TransactionSubGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TransactionSubGroupModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TransactionSubGroupModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TransactionSubGroupModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TransactionSubGroupModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TransactionSubGroupModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TransactionSubGroupModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, SectionHeaderModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SectionHeaderModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "THSubGroupModel_{transactionType=" + serviceType + "}" + super.toString();
    }

    @Override
    public TransactionSubGroupModel reset() {
        // Clears this class's own fields before the superclass resets its part, leaving the model
        // as if nothing had been set.
        onModelBoundListener = null;
        serviceType = null;
        super.reset();
        return this;
    }

    @Override
    public TransactionSubGroupModel show() {
        super.show();
        return this;
    }

    @Override
    public TransactionSubGroupModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TransactionSubGroupModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public TransactionSubGroupModel setServiceType(ServiceType serviceType) {
        // onMutation comes before the write, so a model already added to a controller is refused
        // before its service type changes.
        onMutation();
        this.serviceType = serviceType;
        return this;
    }

    @Override
    public void unbind(SectionHeaderModel.Holder object) {
        super.unbind(object);
    }
}
