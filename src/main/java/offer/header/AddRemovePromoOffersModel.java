/*
 * Concrete Epoxy model for the promo-code row that adds the holder factory, the default layout,
 * chainable setters and Epoxy's change checks to the base model. Each setter calls onMutation
 * before writing its field. equals and hashCode let Epoxy's diffing notice a changed errorPromo,
 * while the listeners count only by whether they are set. handlePreBind and handlePostBind check
 * that the hash still matches the one recorded when addTo added the model.
 */
package offer.header;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import offers.listeners.TextValueListener;
import sa.friendimobile.vm.R;

public class AddRemovePromoOffersModel extends AddRemovePromoBaseModel
        implements GeneratedModel<AddRemovePromoBaseModel.AddRemovePromoHolder> {

    @Override
    protected AddRemovePromoBaseModel.AddRemovePromoHolder createNewHolder(@NonNull ViewParent parent) {
        return new AddRemovePromoBaseModel.AddRemovePromoHolder();
    }

    /**
     * Optional callback run after each bind; it counts in equality and hash only by presence.
     */
    private OnModelBoundListener<AddRemovePromoOffersModel, AddRemovePromoBaseModel.AddRemovePromoHolder> onBoundListener_Epoxy_GeneratedModel;

    @Override
    public void handlePostBind(@NonNull final AddRemovePromoBaseModel.AddRemovePromoHolder object, int position) {
        // The bound listener runs before the post-bind check, so a hashed field it changes on the
        // model is caught right away.
        if (onBoundListener_Epoxy_GeneratedModel != null)
            onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, AddRemovePromoBaseModel.AddRemovePromoHolder holder, final int position) {
        // Fails through Epoxy if a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(@NonNull AddRemovePromoBaseModel.AddRemovePromoHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddRemovePromoOffersModel)) return false;
        if (!super.equals(o)) return false;
        AddRemovePromoOffersModel that = (AddRemovePromoOffersModel) o;
        // Listeners are compared by null-ness alone, so rebuilding with a new listener instance
        // leaves models equal and causes no rebind.
        if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((promoListener == null) != (that.promoListener == null)) {
            return false;
        }
        // errorPromo is compared by value with nulls handled: null versus FALSE is unequal, and
        // FALSE versus FALSE is equal.
        if (errorPromo != null ? !errorPromo.equals(that.errorPromo) : that.errorPromo != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each presence flag adds 0 or 1 before the next multiplication by 31.
        result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
        // three slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (promoListener != null ? 1 : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so each of the
        // three states yields a different hash.
        result = 31 * result + (errorPromo != null ? errorPromo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddRemovePromoOffersModel_{" +
                "promoListener=" + promoListener +
                ", errorPromo=" + errorPromo +
                "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layout() sets another resource.
        return R.layout.epoxy_offers_group_promo;
    }

    @Override
    public AddRemovePromoOffersModel reset() {
        // Every field returns to null before super.reset; errorPromo must be set again before the
        // next bind.
        onBoundListener_Epoxy_GeneratedModel = null;
        promoListener = null;
        errorPromo = null;
        super.reset();
        return this;
    }

    /**
     * Stores the listener that applyPromoCode calls with the entered text.
     */
    public AddRemovePromoOffersModel setRequestSettings(TextValueListener promoListener) {
        // onMutation comes before the write so that Epoxy's validation can reject changes to a
        // model already added to a controller.
        onMutation();
        this.promoListener = promoListener;
        return this;
    }

    /**
     * TRUE makes the next bind show the error state and capture the current input as the rejected
     * code.
     */
    public AddRemovePromoOffersModel setErrorPromo(Boolean errorPromo) {
        onMutation();
        this.errorPromo = errorPromo;
        return this;
    }

    @Override
    public AddRemovePromoOffersModel show() {
        // This override and those below only narrow the return type so calls can chain; the
        // behaviour is the superclass's.
        super.show();
        return this;
    }

    @Override
    public AddRemovePromoOffersModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel hide() {
        super.hide();
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AddRemovePromoOffersModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull AddRemovePromoBaseModel.AddRemovePromoHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull AddRemovePromoBaseModel.AddRemovePromoHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the controller and the current hash that the pre- and
        // post-bind checks compare against.
        addWithDebugValidation(controller);
    }
}
