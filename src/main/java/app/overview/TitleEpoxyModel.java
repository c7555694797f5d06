/*
 * Concrete Epoxy model for TitleModel: it fixes the section title layout, creates the holder and
 * adds Epoxy's mutation and bind checks around the title field. setTitle calls onMutation before
 * writing, addTo records the state, and the pre-bind and post-bind hooks compare the model against
 * that record. equals and hashCode use the title and whether a bind callback is set, so new title
 * text makes the diff rebind the row.
 */
package app.overview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class TitleEpoxyModel
    extends TitleModel
    implements GeneratedModel<TitleModel.TitleHolder> {

  /**
   * Run after bind by handlePostBind. This class only clears it in reset.
   */
  private OnModelBoundListener<TitleEpoxyModel, TitleHolder> postBindCallback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state under the controller for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected TitleModel.TitleHolder createNewHolder(ViewParent parent) {
    return new TitleModel.TitleHolder();
  }

  @Override
  public void handlePostBind(TitleModel.TitleHolder object, int position) {
    if (postBindCallback != null) {
      postBindCallback.onModelBound(this, object, position);
    }
    // Placed after the callback, so a change the callback makes is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder, TitleModel.TitleHolder object, int position) {
    // Reports a model that setTitle changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TitleEpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TitleEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TitleEpoxyModel that = (TitleEpoxyModel) o;
    // Only whether a callback is set counts, not which callback it is.
    if ((this.postBindCallback == null) != (that.postBindCallback == null)) {
      return false;
    }
    // Titles are compared by String equals, so equal text in different String objects still
    // matches, and two nulls count as equal.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public TitleEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleEpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_ov_title;
  }

  @Override
  public TitleEpoxyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with parent hash h, no callback and the title "A", whose hash is 65, the result is
    // h times 31 to the fifth plus 65, wrapping on int overflow.
    result = 31 * result + (postBindCallback != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public TitleEpoxyModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TitleEpoxyModel id(
      @Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TitleEpoxyModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleEpoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int totalViewVisibleHeight,
      int totalViewVisibleWidth,
      TitleModel.TitleHolder holder) {
    super.onVisibilityChanged(
        percentVisibleHeight,
        percentVisibleWidth,
        totalViewVisibleHeight,
        totalViewVisibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, TitleModel.TitleHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TitleEpoxyModel reset() {
    // Clears the fields before the parent reset, so the reused model carries no title.
    postBindCallback = null;
    title = null;
    super.reset();
    return this;
  }

  @Override
  public TitleEpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public TitleEpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleEpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public TitleEpoxyModel setTitle(String title) {
    // Called before the write, so Epoxy can flag a change to a model that is already added.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void unbind(TitleModel.TitleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    return "OVTitleModel_{"
        + "title="
        + title
        + "}"
        + super.toString();
  }
}
