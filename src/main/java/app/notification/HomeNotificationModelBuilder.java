/*
 * Builds one dashboard notification row for an Epoxy list on top of HomeNotificationModel, and
 * adds chainable setters plus the bookkeeping Epoxy expects. Each setter calls onMutation before
 * it writes the inherited listener, notification or expanded field. The other overrides only
 * narrow the return type so calls can be chained. equals and hashCode cover those fields so Epoxy
 * can tell rows apart when diffing. addTo, handlePreBind and handlePostBind together check that
 * the model is not changed after it joins a controller.
 */
package app.notification;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;

public class HomeNotificationModelBuilder extends HomeNotificationModel
        implements GeneratedModel<HomeNotificationModel.HomeNotificationHolder> {
    /**
     * Hook run in handlePostBind when set; equals and hashCode look only at whether it is null,
     * not at the listener itself.
     */
    private OnModelBoundListener<HomeNotificationModelBuilder, HomeNotificationModel.HomeNotificationHolder> boundListener;

    public HomeNotificationModelBuilder setListener(DashboardController.NotificationListener listener) {
        // onMutation comes before the write so Epoxy can reject a change to a model that is
        // already added to a controller, before the field is overwritten.
        onMutation();
        this.listener = listener;
        return this;
    }

    public HomeNotificationModelBuilder setNotification(HomeNotification notification) {
        // Same order as setListener; the notification takes part in equals and hashCode, so a
        // different notification makes Epoxy treat the row as changed.
        onMutation();
        this.notification = notification;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HomeNotificationModel.HomeNotificationHolder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HomeNotificationModel.HomeNotificationHolder homeNotificationHolder) {
        super.onVisibilityStateChanged(visibilityState, homeNotificationHolder);
    }

    @Override
    public HomeNotificationModelBuilder reset() {
        // Clears the bound hook and the three row fields to null, null, null and false before the
        // base reset, so a reused instance starts from empty values.
        this.boundListener = null;
        this.listener = null;
        this.notification = null;
        this.expanded = false;
        super.reset();
        return this;
    }

    @Override
    public HomeNotificationModelBuilder show() {
        super.show();
        return this;
    }

    @Override
    public HomeNotificationModelBuilder show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HomeNotificationModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(HomeNotificationModel.HomeNotificationHolder homeNotificationHolder) {
        super.unbind(homeNotificationHolder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // After the base adds the model, addWithDebugValidation records its state, which
        // handlePreBind and handlePostBind compare against later.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeNotificationModelBuilder)) {
            return false;
        }
        // The superclass comparison must also pass before the fields here are looked at.
        if (!super.equals(obj)) {
            return false;
        }
        HomeNotificationModelBuilder that = (HomeNotificationModelBuilder) obj;
        // Only the presence of the bound hook counts, since two hooks are not compared by value
        // here.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (this.listener != null ? !this.listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        if (this.notification != null ? !this.notification.equals(that.notification) : that.notification != null) {
            return false;
        }
        // A row that matches in every other field still differs when only its expanded flag
        // differs.
        if (this.expanded == that.expanded)
            return true;
        else
            return false;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_notification;
    }

    @Override
    public int hashCode() {
        // Folds each part in with the factor 31, in the same order as equals: superclass hash,
        // hook presence, three fixed zeros, listener, then notification and expanded below. With
        // base hash h, no hook, null listener and notification, and expanded true, the result is
        // h·31^7 + 1, wrapping on int overflow.
        int i = 1;
        int i2 = 0;
        int hashCode = ((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.listener != null ? this.listener.hashCode() : 0)) * 31;
        if (this.notification != null) {
            i2 = this.notification.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        // i starts at 1, so expanded adds 1 to the hash and not expanded adds 0.
        if (!this.expanded) {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    protected HomeNotificationModel.HomeNotificationHolder createNewHolder(ViewParent viewParent) {
        return new HomeNotificationModel.HomeNotificationHolder();
    }

    @Override
    public void handlePostBind(HomeNotificationModel.HomeNotificationHolder object, int i) {
        // The hook, if any, runs first, so the check after it also catches a change the hook made
        // to the model.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, HomeNotificationModel.HomeNotificationHolder object, int i) {
        // Runs before binding and fails if the model was altered after addTo, using the state
        // recorded by addWithDebugValidation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public HomeNotificationModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public HomeNotificationModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HomeNotificationModelBuilder id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public String toString() {
        return "HomeNotificationModel_{listener=" + this.listener + ", notification=" + this.notification + ", isExpanded=" + this.expanded + "}" + super.toString();
    }

    @Override
    public HomeNotificationModelBuilder id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeNotificationModelBuilder id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public HomeNotificationModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public HomeNotificationModelBuilder id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public HomeNotificationModelBuilder setExpanded(boolean expanded) {
        // expanded takes part in equals and hashCode, so flipping only this flag is enough for
        // Epoxy to see the row as changed.
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public HomeNotificationModelBuilder layout(@LayoutRes int res) {
        super.layout(res);
        return this;
    }
}
