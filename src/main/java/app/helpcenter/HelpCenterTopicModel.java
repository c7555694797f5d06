/*
 * Concrete Epoxy model for the topic row: it supplies the layout and holder, chainable setters
 * that report mutation, equality and hashing, and the pre- and post-bind hooks. Equality compares
 * the topic by value but the callbacks and bound listener only by whether they are null. Replacing
 * one listener with another therefore does not make two models differ, and does not by itself
 * force a rebind. Both bind hooks check that the model still matches what was recorded when it was
 * added to the controller, and reset clears all three fields for reuse.
 */
package app.helpcenter;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.help.HelpArticleListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.HelpCenterTopic;

public class HelpCenterTopicModel extends HelpCenterTopicItem
        implements GeneratedModel<HelpCenterTopicItem.HelpCenterTopicHolder> {
    /**
     * When non-null, called after each bind with this model, the holder and the adapter position.
     */
    private OnModelBoundListener<HelpCenterTopicModel, HelpCenterTopicHolder> onModelBoundListener;

    @Override
    public void unbind(HelpCenterTopicHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adds the model with debug validation, so the bind hooks can detect changes made to it
        // afterwards.
        addWithDebugValidation(epoxyController);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof HelpCenterTopicModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        HelpCenterTopicModel helpCenterTopicItemModel = (HelpCenterTopicModel) object;
        // Only nullness is compared here and for callbacks, matching the 1-or-0 terms in hashCode.
        if ((this.onModelBoundListener == null) != (helpCenterTopicItemModel.onModelBoundListener == null)) {
            return false;
        }
        HelpCenterTopic helpCenterTopic = this.topic;
        // Topic equality delegates to HelpCenterTopic.equals, and two null topics count as equal.
        if (helpCenterTopic == null ? helpCenterTopicItemModel.topic != null : !helpCenterTopic.equals(helpCenterTopicItemModel.topic)) {
            return false;
        }
        return (this.callbacks == null) == (helpCenterTopicItemModel.callbacks == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_help_center_topic;
    }

    @Override
    protected  HelpCenterTopicHolder createNewHolder(ViewParent viewParent) {
        return new HelpCenterTopicHolder();
    }

    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals so equal models hash alike: the listener and callbacks add only 1 or 0,
        // and the topic adds its own hash. The three zero terms still multiply the running value
        // by 31 each, so a base of 1 with no listener reaches 31^4 = 923521 before the topic term
        // is added.
        result = (result * 31) + (this.onModelBoundListener != null ? 1 : 0);
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        HelpCenterTopic helpCenterTopic = this.topic;
        result = (result * 31) + (helpCenterTopic != null ? helpCenterTopic.hashCode() : 0);
        return (result * 31) + (this.callbacks != null ? 1 : 0);
    }


    @Override
    public void handlePostBind(HelpCenterTopicHolder holder, int position) {
        OnModelBoundListener<HelpCenterTopicModel, HelpCenterTopicHolder> callback = this.onModelBoundListener;
        if (callback != null) {
            callback.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during bind fails this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder callback, HelpCenterTopicHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public HelpCenterTopicModel setTopic(HelpCenterTopic topic) {
        // onMutation runs before the assignment so Epoxy can reject a change to a model already
        // added to a controller.
        onMutation();
        this.topic = topic;
        return this;
    }

    @Override
    public HelpCenterTopicModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HelpCenterTopicModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public HelpCenterTopicModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public HelpCenterTopicModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public HelpCenterTopicModel id(@Nullable CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public HelpCenterTopicModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public HelpCenterTopicModel id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public HelpCenterTopicModel layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    public HelpCenterTopicModel setCallbacks(HelpArticleListener onHelpCenterContentCallBacks) {
        onMutation();
        this.callbacks = onHelpCenterContentCallBacks;
        return this;
    }

    public String toString() {
        return "HelpCenterTopicModel_{helpCenterTopic=" + this.topic + ", onHelpCenterContentCallBacks=" + this.callbacks + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, HelpCenterTopicHolder helpCenterTopicHolder) {
        super.onVisibilityChanged(f, f2, i, i2, helpCenterTopicHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, HelpCenterTopicHolder helpCenterTopicHolder) {
        super.onVisibilityStateChanged(i, helpCenterTopicHolder);
    }

    @Override
    public HelpCenterTopicModel reset() {
        // Clears this class's fields before the base reset, returning the model to an unset state
        // with no topic or callbacks.
        this.onModelBoundListener = null;
        topic = null;
        callbacks = null;
        super.reset();
        return this;
    }

    @Override
    public HelpCenterTopicModel show() {
        super.show();
        return this;
    }

    @Override
    public HelpCenterTopicModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public HelpCenterTopicModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }
}
