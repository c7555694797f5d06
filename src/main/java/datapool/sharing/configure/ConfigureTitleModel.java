/*
 * Describes one title row in an Epoxy list: it holds a string resource id in the inherited
 * textResId, renders it with the epoxy_configure_title layout and a TextResModel.TextHolder, and
 * compares rows by value for diffing. Callers chain title() and the id, show and layout setters,
 * then add the model to an EpoxyController. Once the model is added, the bind hooks check that its
 * state has not changed, so every setter must run before addTo.
 */
package datapool.sharing.configure;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class ConfigureTitleModel extends TextResModel implements GeneratedModel<TextResModel.TextHolder>
 {
    /**
     * Optional callback run after each bind. equals and hashCode look only at whether it is set,
     * not at which listener it is, and reset clears it.
     */
    private OnModelBoundListener<ConfigureTitleModel, TextResModel.TextHolder> onModelBoundListener_epoxyGeneratedModel;
    
    /**
     * Adds through the superclass first, then calls addWithDebugValidation, which the state checks
     * in handlePreBind and handlePostBind rely on.
     */
    @Override
    public void addTo(EpoxyController controller) {super.addTo(controller);addWithDebugValidation(controller);}
    
    @Override
    protected TextHolder createNewHolder(ViewParent parent) {
        // The parent is not consulted; each row gets a fresh, empty TextHolder.
        return new TextHolder();
    }
    
    @Override
    public void handlePostBind(final TextResModel.TextHolder object, int position) {
        // The listener runs before the state check, so a listener that edits this model is
        // reported by the check below for this position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        
    }
    
    @Override
    public void handlePreBind(EpoxyViewHolder holder, final TextResModel.TextHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        
    }
    
    @Override
    public ConfigureTitleModel hide() {
        super.hide();
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfigureTitleModel)) return false;
        if (!super.equals(o)) return false;
        ConfigureTitleModel that = (ConfigureTitleModel) o;
        // Two models with different listener instances still compare equal as long as both have
        // one or both have none; only presence matters.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        
        if (textResId != that.textResId) {
            return false;
        }
        return true;
    }
    
    @Override
    public ConfigureTitleModel id(long id) {
        super.id(id);
        return this;
    }
    
    @Override
    public ConfigureTitleModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }
    
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_configure_title;
    }
    
    @Override
    public ConfigureTitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
    
    @Override
    public int hashCode() {
        // Mirrors equals: listener presence adds 1 or 0, three constant zero terms follow, then
        // textResId. With a listener and super.hashCode() h, the result is 31^5·h + 31^4 +
        // textResId, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + textResId;
        return result;
    }
    
    @Override
    public ConfigureTitleModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
    
    @Override
    public ConfigureTitleModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }
    
    @Override
    public ConfigureTitleModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
    
    @Override
    public ConfigureTitleModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
    
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, TextResModel.TextHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
    }
    
    @Override
    public void onVisibilityStateChanged(int visibilityState, TextResModel.TextHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }
    
    @Override
    public ConfigureTitleModel reset() {
        // Clears this class's state to its empty values (no listener, resource id 0) before
        // delegating, so a reset model matches a fresh one at this level.
        onModelBoundListener_epoxyGeneratedModel = null;
        textResId = 0;
        super.reset();
        return this;
    }
    
    @Override
    public ConfigureTitleModel show() {
        super.show();
        return this;
    }
    
    @Override
    public ConfigureTitleModel show(boolean show) {
        super.show(show);
        return this;
    }
    
    @Override
    public ConfigureTitleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
    
    /**
     * Sets the string resource shown as the title. onMutation runs first so that changing a model
     * already added to a controller is caught, instead of silently altering a bound row.
     */
    public ConfigureTitleModel title(@StringRes int textResId) {
        onMutation();
        this.textResId = textResId;
        return this;
    }
    
    @Override
    public void unbind(TextResModel.TextHolder object) {
        super.unbind(object);
    }
    
    @Override
    public String toString() {
        // Prints the resource id as a raw integer, followed by the superclass's own description.
        return "ConfigureTitleModel_{" +
                "title=" + textResId +
                "}" + super.toString();
    }
}
