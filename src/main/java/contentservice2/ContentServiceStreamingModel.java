/*
 * Epoxy model for the content service card that carries one PlanDetails promotion on top of
 * ContentServiceCardModel. Each builder method (id, show, hide, layout, spanSizeOverride) calls
 * the superclass and returns this, so chained calls keep this subtype. setPromotion calls
 * onMutation before it writes, and the pre-bind and post-bind hooks run
 * validateStateHasNotChangedSinceAdded. Changes must therefore happen before addTo. equals and
 * hashCode read the promotion and only whether a post-bind listener is set, so the listener's
 * identity never affects equality.
 */
package contentservice2;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

/**
 * Model for the content service streaming view.
 */

public class ContentServiceStreamingModel extends ContentServiceCardModel implements GeneratedModel<ContentServiceCardModel.CardHolder> {
    /**
     * Called after each bind with the model, holder and position; equals and hashCode see only
     * whether it is null.
     */
    private OnModelBoundListener<ContentServiceStreamingModel, CardHolder> postBindListener;

    @Override
    public ContentServiceStreamingModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContentServiceStreamingModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(CardHolder object) {
        super.unbind(object);
    }

    /**
     * onMutation runs before the write so that a change made after the model was added is caught
     * by the bind-time validation; the value lands in the inherited planDetails field that equals,
     * hashCode and toString read.
     */
    public ContentServiceStreamingModel setPromotion(@Nullable PlanDetails promotion) {
        onMutation();
        this.planDetails = promotion;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation runs after the superclass adds the model and records its state,
        // which handlePreBind and handlePostBind later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected CardHolder createNewHolder(ViewParent parent) {
        return new CardHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContentServiceStreamingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContentServiceStreamingModel that = (ContentServiceStreamingModel) o;
        if ((postBindListener == null) != (that.postBindListener == null)) {
            return false;
        }
        if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_content_service;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (postBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(final CardHolder object, int position) {
        if (postBindListener != null) {
            postBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContentServiceCardModel.CardHolder view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ContentServiceStreamingModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContentServiceStreamingModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "ContentServiceStreamingModel_{" +
                "promotion=" + planDetails +
                "}" + super.toString();
    }

    @Override
    public ContentServiceStreamingModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CardHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ContentServiceStreamingModel reset() {
        postBindListener = null;
        planDetails = null;
        super.reset();
        return this;
    }

    @Override
    public ContentServiceStreamingModel show() {
        super.show();
        return this;
    }


}
