/*
 * Describes the wallet balance row as an Epoxy model on BalanceModel, writing the parent's balance
 * and changePlanListener fields directly. The two setters call onMutation first, and the state
 * recorded in addTo is rechecked in handlePreBind and handlePostBind, so values must be final once
 * the model is added. equals and hashCode compare the balance by value but the change plan
 * listener only by presence, so replacing one listener with another does not trigger a rebind.
 * reset nulls all three fields for reuse.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;

public class WalletBalanceModel
        extends BalanceModel implements GeneratedModel<BalanceModel.BalanceHolder> {
    /**
     * Checked in equals and hashCode only for null versus non-null; handlePostBind invokes it when
     * set.
     */
    private OnModelBoundListener<WalletBalanceModel, BalanceHolder> boundListener;

    @Override
    public WalletBalanceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public WalletBalanceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(BalanceHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation after attaching stores the baseline that the bind-time checks
        // compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletBalanceModel)) return false;
        if (!super.equals(o)) return false;
        WalletBalanceModel that = (WalletBalanceModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Balance is compared through Balance.equals, so a new but equal Balance keeps the model
        // equal and avoids a rebind.
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) return false;
        // Only presence is compared here: two models with different non-null listeners are still
        // equal, so a new listener alone does not reach an already bound row.
        if ((changePlanListener == null) != (that.changePlanListener == null)) return false;
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_list_wallet_balance;
    }

    @Override
    public int hashCode() {
        // Matches equals field by field; with parent hash h, no listeners and balance hash b, the
        // result is h times 31 to the sixth power plus b times 31, since the listener slot after
        // balance multiplies once more.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (changePlanListener != null ? 1 : 0);
        return result;
    }

    public WalletBalanceModel balanceDetails(Balance balanceDetails) {
        // Marks the model as mutated before storing the balance; null is accepted and clears it.
        onMutation();
        this.balance = balanceDetails;
        return this;
    }

    public WalletBalanceModel changePlanListener(ChangePlanListController.ChangePlanListener changePlanListener) {
        // Same ordering as balanceDetails, so a listener change after addTo is also caught by
        // validation.
        onMutation();
        this.changePlanListener = changePlanListener;
        return this;
    }

    @Override
    protected BalanceHolder createNewHolder(ViewParent parent) {
        // A fresh holder per view; the parent view argument is unused.
        return new BalanceHolder();
    }

    @Override
    public void handlePostBind(final BalanceHolder object, int position) {
        // Runs the bound listener before validating, so a mutation made inside it is reported.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BalanceHolder object, int position) {
        // Detects changes made to the model after it was added but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public WalletBalanceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public WalletBalanceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public WalletBalanceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public WalletBalanceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public WalletBalanceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public WalletBalanceModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public String toString() {
        // The balance is printed under the label balanceDetails, the setter's name, not the
        // field's.
        return "WalletBalanceModel_{" +
                "balanceDetails=" + balance +
                ", changePlanListener=" + changePlanListener +
                "}" + super.toString();
    }

    @Override
    public WalletBalanceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public WalletBalanceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BalanceHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BalanceHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public WalletBalanceModel reset() {
        // All three fields this class owns are cleared before the parent reset, so a reused
        // instance holds no old balance or listener.
        boundListener = null;
        balance = null;
        changePlanListener = null;
        super.reset();
        return this;
    }

    @Override
    public WalletBalanceModel show() {
        super.show();
        return this;
    }
}
