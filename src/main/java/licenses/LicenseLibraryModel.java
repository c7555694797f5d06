/*
 * Concrete list model for a license entry. It supplies the item layout and the holder, and narrows
 * every fluent setter to return this type. setLicenseInfo records a mutation before assigning, so
 * the pre-bind and post-bind checks can detect changes made after the model was added. equals and
 * hashCode both compare the listener's presence and licenseInfo, so two models with equal info
 * count as the same row.
 */
package licenses;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.model.titleinfo.TitleInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class LicenseLibraryModel extends LicenseLibraryBaseModel implements GeneratedModel<LicenseLibraryBaseModel.LicenseLibraryHolder> {

    private OnModelBoundListener<LicenseLibraryModel, LicenseLibraryBaseModel.LicenseLibraryHolder> bindListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the base add, once the model is attached to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_item_license_library;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LicenseLibraryModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LicenseLibraryModel that = (LicenseLibraryModel) o;
        // Only whether each side has a listener is compared, not which listener it is.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if (licenseInfo != null ? !licenseInfo.equals(that.licenseInfo) : that.licenseInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: a listener contributes 1, no listener 0, and the constant zero steps
        // only multiply the running value by 31 before licenseInfo's hash is added.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (licenseInfo != null ? licenseInfo.hashCode() : 0);
        return result;
    }

    @Override
    protected LicenseLibraryBaseModel.LicenseLibraryHolder createNewHolder(ViewParent parent) {
        return new LicenseLibraryBaseModel.LicenseLibraryHolder();
    }

    @Override
    public LicenseLibraryModel show() {
        super.show();
        return this;
    }

    @Override
    public LicenseLibraryModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LicenseLibraryModel hide() {
        super.hide();
        return this;
    }

    @Override
    public LicenseLibraryModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public LicenseLibraryModel setLicenseInfo(TitleInfo licenseInfo) {
        // onMutation must run before the field changes, so that a change made after the model was
        // added is caught rather than silently bound.
        onMutation();
        this.licenseInfo = licenseInfo;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyController,
            final LicenseLibraryBaseModel.LicenseLibraryHolder object, final int position) {
        // Fails if the state changed between being added and being bound, comparing against the
        // state recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
                , position);
    }

    @Override
    public void handlePostBind(final LicenseLibraryBaseModel.LicenseLibraryHolder object,
            final int position) {
        // The listener runs before the second check, so a listener that mutates the model is
        // reported too.
        if(bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call."
                , position);
    }

    @Override
    public void unbind(LicenseLibraryBaseModel.LicenseLibraryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public LicenseLibraryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LicenseLibraryModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LicenseLibraryModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LicenseLibraryModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public LicenseLibraryModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LicenseLibraryModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LicenseLibraryModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LicenseLibraryModel reset() {
        // Both fields are cleared before the base reset, so a reused model carries no stale info
        // or listener.
        bindListener = null;
        licenseInfo = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            LicenseLibraryBaseModel.LicenseLibraryHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisible, float percentVisibleWidth,
            int percentVisibleHeight, int visibleWidthPx,
            LicenseLibraryBaseModel.LicenseLibraryHolder holder) {
        super.onVisibilityChanged(percentVisible, percentVisibleWidth, percentVisibleHeight, visibleWidthPx, holder);
    }

    @Override
    public String toString() {
        // Only licenseInfo is printed; the base description follows it.
        return "LicenseLibraryModel_{"
                + "licenseInfo=" + licenseInfo
                + "}"
                + super.toString();
    }

}
