/*
 * Epoxy model for the SMS parking rates subtitle row. The layout supplies all the content and the
 * model has no data fields. It adds Epoxy's immutability checks: addTo records state, and the
 * pre-bind and post-bind hooks verify it. equals and hashCode go by the base model and by whether
 * a bound listener is set.
 */
package app.epoxy.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class SmsRateTitleModel extends SmsRateTitleModelBase implements GeneratedModel<SmsRateTitleModelBase.SmsRateTitleHolder> {
    /**
     * Optional listener called after each bind. reset clears it.
     */
    private OnModelBoundListener<SmsRateTitleModel, SmsRateTitleHolder> callback;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the add-time hash when debug validation is on, for the two validate calls that
        // follow later.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmsRateTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SmsRateTitleModel that = (SmsRateTitleModel) o;
        // Only the listener's presence counts, so swapping one listener instance for another does
        // not change equality.
        return (callback == null) == (that.callback == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_sms_parking_rate_title_view;
    }

    @Override
    protected SmsRateTitleHolder createNewHolder(ViewParent parent) {
        return new SmsRateTitleHolder();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener's presence is the only real term folded in.
        result = 31 * result + (callback != null ? 1 : 0);
        // These zero terms, with the two below, multiply the result by 31 each. With super hash h
        // and no listener the result is h·31⁴.
        result = 31 * result + 0;

        result = 31 * result + 0;

        result = 31 * result + 0;

        return result;
    }

    @Override
    public void handlePostBind(SmsRateTitleHolder holder, int position) {
        OnModelBoundListener<SmsRateTitleModel, SmsRateTitleHolder> listener = callback;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Placed after the listener so that changes made inside it are detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SmsRateTitleHolder smsRateTitleHolder, int position) {
        // Detects a change made after addTo and before the first bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SmsRateTitleModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SmsRateTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SmsRateTitleModel id(long itemId, long groupingId) {
        super.id(itemId, groupingId);
        return this;
    }

    @Override
    public SmsRateTitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SmsRateTitleModel id(@Nullable CharSequence id, long groupingId) {
        super.id(id, groupingId);
        return this;
    }

    @Override
    public SmsRateTitleModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SmsRateTitleModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public SmsRateTitleModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SmsRateTitleHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SmsRateTitleHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SmsRateTitleModel reset() {
        // Cleared before super.reset so a reused instance carries no earlier listener.
        callback = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        return "SMSRateTitleModel_{}" + super.toString();
    }

    @Override
    public SmsRateTitleModel show() {
        super.show();
        return this;
    }

    @Override
    public SmsRateTitleModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SmsRateTitleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(SmsRateTitleHolder holder) {
        super.unbind(holder);
    }
}
