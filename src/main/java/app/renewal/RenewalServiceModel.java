/*
 * Concrete Epoxy model for the renewal row, implementing GeneratedModel. Its fluent overrides
 * return RenewalServiceModel so calls can be chained. Each setter calls onMutation before
 * assigning, so Epoxy can detect a change made after the model was added to a controller. equals
 * and hashCode cover the bound fields, so Epoxy's diffing rebinds a row whenever the plan,
 * listener, selected cost or balance differ. reset returns the model to its empty state.
 */
package app.renewal;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.renewal.item.SelectedPlan;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.topup.oneoff_topup.controller.RenewalServiceController;

public class RenewalServiceModel extends BaseRenewalServiceModel implements GeneratedModel<BaseRenewalServiceModel.RenewalServiceHolder> {

    @Override
    public void unbind(RenewalServiceHolder holder) {
        super.unbind(holder);
    }

    @Override
    public RenewalServiceModel show() {
        super.show();
        return this;
    }

    @Override
    public RenewalServiceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RenewalServiceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RenewalServiceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used unless another one is set through layout(int).
        return R.layout.epoxy_renewal_service_item;
    }

    @Override
    public RenewalServiceModel reset() {
        // Clears every bound field before the base reset, so a reused model carries no plan,
        // listener or amounts.
        postBindCallback = null;
        renewalItem = null;
        listener = null;
        selectedCost = 0;
        balance = 0;
        super.reset();
        return this;
    }

    @Override
    protected RenewalServiceHolder createNewHolder(ViewParent parent) {
        // The parent is not needed here; the holder binds its views later through bindView.
        return new RenewalServiceHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the model's state at add time, which the pre-bind and
        // post-bind validations later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public RenewalServiceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RenewalServiceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RenewalServiceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RenewalServiceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RenewalServiceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RenewalServiceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RenewalServiceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyModel, final RenewalServiceHolder object, final int position) {
        // Fails when the model's state differs from what was recorded at add time, which catches
        // setter calls made after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RenewalServiceHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RenewalServiceHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Runs after each bind when set; equals and hashCode check only whether one is set, not which
     * one.
     */
    private OnModelBoundListener<RenewalServiceModel, RenewalServiceHolder> postBindCallback;

    @Override
    public void handlePostBind(final RenewalServiceHolder object, final int position) {
        // The callback runs before the validation, so a callback that mutates the model is caught
        // by it.
        if (postBindCallback != null)
            postBindCallback.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * onMutation comes first, so a change made after adding is reported instead of shown silently.
     */
    public RenewalServiceModel setRenewalItem(SelectedPlan renewalItem) {
        onMutation();
        this.renewalItem = renewalItem;
        return this;
    }

    public RenewalServiceModel setListener(RenewalServiceController.RenewalItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * The cost already selected; bind adds this plan's price to it when checking affordability.
     */
    public RenewalServiceModel setSelectedCost(double selectedCost) {
        onMutation();
        this.selectedCost = selectedCost;
        return this;
    }

    /**
     * The amount that selected cost plus this plan's price is compared against.
     */
    public RenewalServiceModel setBalance(double balance) {
        onMutation();
        this.balance = balance;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RenewalServiceModel)) return false;
        if (!super.equals(o)) return false;
        RenewalServiceModel that = (RenewalServiceModel) o;
        if ((postBindCallback == null) != (that.postBindCallback == null)) return false;
        if (renewalItem != null ? !renewalItem.equals(that.renewalItem) : that.renewalItem != null)
            return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hashing below.
        if (Double.compare(that.selectedCost, selectedCost) != 0) return false;
        return Double.compare(that.balance, balance) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Only the callback's presence feeds the hash, consistent with equals.
        result = 31 * result + (postBindCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (renewalItem != null ? renewalItem.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(selectedCost);
        // Folds the 64-bit pattern into an int by XORing its high and low halves, the same scheme
        // Double.hashCode uses.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(balance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Lists the bound fields, then appends the base model's text.
        return "RenewalServicesModel_{" +
                "renewalItem=" + renewalItem +
                ", listener=" + listener +
                ", selectedCost=" + selectedCost +
                ", balance=" + balance +
                "}" + super.toString();
    }
}
