/*
 * Epoxy model for a social-channel row. setSocialChannel stores the channel after a mutation
 * check, and addTo places the model in a controller with debug validation. The pre- and post-bind
 * hooks verify that nothing changed after the model was added. equals and hashCode cover the
 * channel by value and the bound listener by presence only, which decides when Epoxy treats a row
 * as changed. reset returns both fields to null for reuse.
 */
package social;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.packs.SocialChannel;

public class SocialChannelItemModel extends SocialChannelItem implements GeneratedModel<SocialChannelItem.SocialChannelHolder> {

    /**
     * Invoked from handlePostBind when set; reset clears it.
     */
    private OnModelBoundListener<SocialChannelItemModel, SocialChannelHolder> onModelBoundListener;

    /**
     * Overrides that only return this keep chained calls typed as SocialChannelItemModel.
     */
    @Override
    public SocialChannelItemModel show() {
        super.show();
        return this;
    }

    @Override
    public SocialChannelItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    public SocialChannelItemModel setSocialChannel(SocialChannel socialChannel) {
        // onMutation runs before the field changes, so a model already added to a controller is
        // checked first.
        onMutation();
        this.channel = socialChannel;
        return this;
    }

    @Override
    public SocialChannelItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(SocialChannelHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo, so the validation state reflects the model as added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SocialChannelItemModel)) return false;
        if (!super.equals(o)) return false;

        SocialChannelItemModel that = (SocialChannelItemModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        // Channels are compared with equals, so two models for equal channels are equal and Epoxy
        // treats them as unchanged.
        if (channel != null ? !channel.equals(that.channel) : that.channel != null) return false;

        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_item_social;
    }

    @Override
    public int hashCode() {
        // The channel's hash is the last term, so it is added unscaled. For example, with a base
        // hash of 0 and no bound listener, the result is just channel.hashCode(), or 0 for a null
        // channel.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        return result;
    }

    @Override
    protected SocialChannelHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; its binding is assigned when Epoxy calls bindView.
        return new SocialChannelHolder();
    }

    @Override
    public void handlePostBind(SocialChannelHolder object, int position) {
        OnModelBoundListener<SocialChannelItemModel, SocialChannelHolder> boundListener = onModelBoundListener;
        // The listener sees the model first; the check that follows then reports any change that
        // it or bind made.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SocialChannelHolder object, int position) {
        // Detects edits made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SocialChannelItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SocialChannelItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SocialChannelItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SocialChannelItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SocialChannelItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public String toString() {
        return "SocialNetworkModel_{" +
                "socialChannel=" + channel +
                "}" + super.toString();
    }

    @Override
    public SocialChannelItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SocialChannelItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SocialChannelItemModel layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    /**
     * Pure delegation; the row adds no handling of its own for visibility events.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SocialChannelHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SocialChannelHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SocialChannelItemModel reset() {
        // Nulls both fields before the base reset, leaving nothing of the previous channel in a
        // reused model.
        onModelBoundListener = null;
        channel = null;
        super.reset();
        return this;
    }
}
