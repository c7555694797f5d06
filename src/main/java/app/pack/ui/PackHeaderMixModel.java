/*
 * Wraps PackHeaderMixBase as an Epoxy model whose only data is the title resource id, set through
 * a chained setter guarded by onMutation. equals and hashCode include that id and whether a bound
 * listener exists. Epoxy relies on them to diff rows and, through addWithDebugValidation plus the
 * pre- and post-bind checks, to flag a model changed after it was added. The other overrides
 * return this, typed as the subclass, so calls can be chained.
 */
package app.pack.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class PackHeaderMixModel extends PackHeaderMixBase
    implements GeneratedModel<PackHeaderMixBase.PackHeaderMixHolder> {
  /**
   * Invoked from handlePostBind when set; only its presence takes part in equality.
   */
  private OnModelBoundListener<PackHeaderMixModel, PackHeaderMixHolder> boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PackHeaderMixModel)) return false;
    // The base model's own state must match before the title id is compared.
    if (!super.equals(o)) return false;
    PackHeaderMixModel that = (PackHeaderMixModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (titleResId != that.titleResId) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_pack_header_mix;
  }

  @Override
  protected PackHeaderMixHolder createNewHolder(ViewParent parent) {
    return new PackHeaderMixHolder();
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    // The raw resource id is added as it is, matching the direct int comparison in equals.
    _result = 31 * _result + titleResId;
    return _result;
  }

  @Override
  public void handlePostBind(PackHeaderMixHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Fails if the listener or bind changed the title after addTo recorded the state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PackHeaderMixHolder object, int position) {
    // Fails if setTitleResId ran after the model was added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PackHeaderMixModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PackHeaderMixModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PackHeaderMixModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PackHeaderMixModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PackHeaderMixModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PackHeaderMixModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PackHeaderMixModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PackHeaderMixModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PackHeaderMixHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PackHeaderMixHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "PackHeaderMixModel_{"
        + "title=" + titleResId
        + "}"
        + super.toString();
  }

  @Override
  public PackHeaderMixModel reset() {
    this.boundListener = null;
    // 0 is the cleared value; getString in bind needs a real id, so setTitleResId must follow
    // reset before the next bind.
    titleResId = 0;
    super.reset();
    return this;
  }

  @Override
  public PackHeaderMixModel show() {
    super.show();
    return this;
  }

  @Override
  public PackHeaderMixModel show(boolean visible) {
    super.show(visible);
    return this;
  }

  @Override
  public PackHeaderMixModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public PackHeaderMixModel setTitleResId(int titleResId) {
    // Lets Epoxy refuse the change once the model has been added, which keeps the add-time state
    // check valid.
    onMutation();
    this.titleResId = titleResId;
    return this;
  }

  @Override
  public void unbind(PackHeaderMixHolder holder) {
    super.unbind(holder);
  }
}
