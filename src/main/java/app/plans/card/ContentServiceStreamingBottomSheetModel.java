/*
 * Concrete Epoxy model for the streaming service card drawn by BaseContentServiceStreamingModel,
 * adding chainable setters for the service, the selection listener and the bundle. Each setter
 * calls onMutation before assigning. addTo registers the model with debug validation, and
 * handlePreBind and handlePostBind check that equals and hashCode still match the state recorded
 * at add time. Unlike ContentServiceModel, the selection listener and the bundle count in equality
 * through their own equals and hashCode, so replacing the listener with a different object counts
 * as a change. Only onModelBoundListener is compared by null-ness.
 */
package app.plans.card;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.talnorio.ServiceSelectionListener;

import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.type.GarviToBundle;

@Deprecated
public class ContentServiceStreamingBottomSheetModel extends BaseContentServiceStreamingModel
        implements GeneratedModel<BaseContentServiceStreamingModel.StreamingHolder> {
    /**
     * Called from handlePostBind when non-null; it counts only by null-ness in equals and
     * hashCode.
     */
    private OnModelBoundListener<ContentServiceStreamingBottomSheetModel, BaseContentServiceStreamingModel.StreamingHolder> onModelBoundListener;

    @Override
    public ContentServiceStreamingBottomSheetModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BaseContentServiceStreamingModel.StreamingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BaseContentServiceStreamingModel.StreamingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ContentServiceStreamingBottomSheetModel reset() {
        onModelBoundListener = null;
        service = null;
        contentServiceItemListener = null;
        garviToBundle = null;
        super.reset();
        return this;
    }

    /**
     * The service whose type picks both the logo drawn on bind and the bundle slot read on tap.
     */
    public ContentServiceStreamingBottomSheetModel service(@Nullable Service service) {
        onMutation();
        this.service = service;
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel show() {
        super.show();
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(BaseContentServiceStreamingModel.StreamingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model, then addWithDebugValidation lets Epoxy check it against
        // later edits.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContentServiceStreamingBottomSheetModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContentServiceStreamingBottomSheetModel that = (ContentServiceStreamingBottomSheetModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (service != null ? !service.equals(that.service) : that.service != null) {
            return false;
        }
        if (contentServiceItemListener != null
                ? !contentServiceItemListener.equals(that.contentServiceItemListener)
                : that.contentServiceItemListener != null) {
            return false;
        }
        if (garviToBundle != null
                ? !garviToBundle.equals(that.garviToBundle)
                : that.garviToBundle != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Streaming item layout, used unless layout(int) sets another one.
        return sa.friendimobile.vm.R.layout.epoxy_content_services_streaming_item;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (service != null ? service.hashCode() : 0);
        result = 31 * result + (contentServiceItemListener != null ? contentServiceItemListener.hashCode() : 0);
        result = 31 * result + (garviToBundle != null ? garviToBundle.hashCode() : 0);
        return result;
    }

    public ContentServiceStreamingBottomSheetModel contentServiceItemListener(
            @Nullable ServiceSelectionListener contentServiceItemListener) {
        onMutation();
        this.contentServiceItemListener = contentServiceItemListener;
        return this;
    }

    public ContentServiceStreamingBottomSheetModel garviToBundle(@Nullable GarviToBundle garviToBundle) {
        onMutation();
        this.garviToBundle = garviToBundle;
        return this;
    }

    @Override
    protected BaseContentServiceStreamingModel.StreamingHolder createNewHolder(ViewParent parent) {
        return new BaseContentServiceStreamingModel.StreamingHolder();
    }

    @Override
    public void handlePostBind(BaseContentServiceStreamingModel.StreamingHolder holder, int position) {
        // Read into a local before the null check. The listener runs before validation, so an edit
        // it makes during bind is reported.
        OnModelBoundListener<ContentServiceStreamingBottomSheetModel, BaseContentServiceStreamingModel.StreamingHolder> listener =
                onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BaseContentServiceStreamingModel.StreamingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ContentServiceStreamingBottomSheetModel hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        return "ContentServiceStreamingBottomSheetModel_{service=" + service + ", contentServiceItemListener="
                + contentServiceItemListener + ", garviToBundle=" + garviToBundle + "}" + super.toString();
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContentServiceStreamingBottomSheetModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
}
