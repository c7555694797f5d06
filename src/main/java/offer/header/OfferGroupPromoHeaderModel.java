/*
 * Concrete Epoxy model for the promo offer group header, built on BasePromoOfferGroupHeaderModel,
 * whose bind dims the content and sets the title. It supplies the layout resource, a fresh holder
 * per view, and fluent id, show, layout and setTitle methods that return the same instance. Its
 * equals and hashCode cover isLoading and title. addTo saves the state hash that handlePreBind and
 * handlePostBind compare against, so a model changed after being added is caught. reset restores
 * the defaults for reuse.
 */
package offer.header;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class OfferGroupPromoHeaderModel extends BasePromoOfferGroupHeaderModel
        implements GeneratedModel<BasePromoOfferGroupHeaderModel.Holder> {

    private OnModelBoundListener<OfferGroupPromoHeaderModel, BasePromoOfferGroupHeaderModel.Holder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Saves the state hash after adding; the bind hooks rely on it being taken here.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof check lets a subclass compare equal to this model when its fields match.
        if (!(o instanceof OfferGroupPromoHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OfferGroupPromoHeaderModel that = (OfferGroupPromoHeaderModel) o;
        // Only the presence of the bound listener is compared, not its identity.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (isLoading != that.isLoading) {
            return false;
        }
        // Null-safe: two null titles match.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Default layout, used unless layout(int) overrides it.
        return sa.friendimobile.vm.R.layout.epoxy_promo_offers_group_header;
    }

    @Override
    protected BasePromoOfferGroupHeaderModel.Holder createNewHolder(ViewParent parent) {
        return new BasePromoOfferGroupHeaderModel.Holder();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash covers the same fields as equals, so equal models hash alike and any change to
        // isLoading or title changes the saved state hash. Example: a super hash h with no
        // listener, not loading and a null title gives h * 31^6.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (isLoading ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(BasePromoOfferGroupHeaderModel.Holder holder, int position) {
        // The listener runs before the check, so a mutation it makes is caught as a change during
        // bind.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BasePromoOfferGroupHeaderModel.Holder holder, int position) {
        // Compares against the hash saved in addTo to catch edits between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public OfferGroupPromoHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BasePromoOfferGroupHeaderModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BasePromoOfferGroupHeaderModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public String toString() {
        // Only the two bound fields are listed, followed by the superclass string.
        return "OfferGroupPromoHeaderModel_{isLoading=" + isLoading + ", title=" + title + "}" + super.toString();
    }

    @Override
    public OfferGroupPromoHeaderModel reset() {
        // Fields are cleared before super.reset, so the whole model returns to its freshly built
        // state.
        onModelBoundListener = null;
        isLoading = false;
        title = null;
        super.reset();
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel show() {
        super.show();
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OfferGroupPromoHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public OfferGroupPromoHeaderModel setTitle(String title) {
        // onMutation guards the change, letting Epoxy flag a title set after the model was added.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(BasePromoOfferGroupHeaderModel.Holder holder) {
        super.unbind(holder);
    }
}
