/*
 * Concrete Epoxy model for an offer group header, adding fluent setters plus equality, hashing and
 * validation hooks on top of BaseOfferGroupHeaderModel, whose fields isLoading, title, description
 * and listener it reads. Callers chain the id, show and setter methods and then add the model to
 * an EpoxyController. addTo records the model's state so that the pre- and post-bind checks can
 * detect later mutation. equals and hashCode feed both Epoxy's diffing and that check, so every
 * bound field has to appear in both. reset returns the fields to their defaults for reuse.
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

import offers.listeners.VoidListener;

public class OfferGroupHeaderModel extends BaseOfferGroupHeaderModel
        implements GeneratedModel<BaseOfferGroupHeaderModel.Holder> {

    private OnModelBoundListener<OfferGroupHeaderModel, BaseOfferGroupHeaderModel.Holder> onModelBoundListener;

    @Override
    public OfferGroupHeaderModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OfferGroupHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public OfferGroupHeaderModel setTitle(String title) {
        // onMutation runs before the field changes, letting Epoxy reject or report a change made
        // after the model was added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(BaseOfferGroupHeaderModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the current hashCode after adding, which handlePreBind and handlePostBind later
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OfferGroupHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OfferGroupHeaderModel that = (OfferGroupHeaderModel) o;
        // Listeners compare only by presence, so replacing one non-null listener with another does
        // not make the models unequal or trigger a rebind.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (isLoading != that.isLoading) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_offers_group_header;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term multiplies the running result by 31 before adding, so the order of fields
        // changes the hash, and each fixed zero term still multiplies it by 31 once more.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (isLoading ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected BaseOfferGroupHeaderModel.Holder createNewHolder(ViewParent parent) {
        // Each view gets a fresh Holder, which Epoxy then binds to the inflated view.
        return new BaseOfferGroupHeaderModel.Holder();
    }

    @Override
    public void handlePostBind(BaseOfferGroupHeaderModel.Holder holder, int position) {
        // The listener runs before the check, so a listener that mutates the model is caught by
        // the during-bind validation.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BaseOfferGroupHeaderModel.Holder holder, int position) {
        // Compares against the hash saved in addTo to catch changes made between adding and
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public OfferGroupHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OfferGroupHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OfferGroupHeaderModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * The id overloads forward to Epoxy's id handling and return this, so they chain with the
     * setters.
     */
    @Override
    public OfferGroupHeaderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OfferGroupHeaderModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OfferGroupHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OfferGroupHeaderModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        // Lists the four bound fields; the listener prints through its own toString.
        return "OfferGroupHeaderModel_{isLoading=" + isLoading + ", title=" + title + ", description=" + description
                + ", listener=" + listener + "}" + super.toString();
    }

    @Override
    public OfferGroupHeaderModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public OfferGroupHeaderModel setListener(VoidListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BaseOfferGroupHeaderModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BaseOfferGroupHeaderModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OfferGroupHeaderModel reset() {
        onModelBoundListener = null;
        isLoading = false;
        title = null;
        description = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public OfferGroupHeaderModel show() {
        super.show();
        return this;
    }
}
