/*
 * Concrete Epoxy model for PrimaryNumberModel: it fixes the layout, creates the holder and adds
 * Epoxy's change checks. The three setters write the number, the sharing flag and the listener
 * that PrimaryNumberModel reads in bind, and each setter calls onMutation first; reset clears all
 * three. equals and hashCode decide when Epoxy's diff treats the row as changed and rebinds it.
 */
package app.overview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.sharing.SharingListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Concrete Epoxy model that the controller builds for {@link PrimaryNumberModel}.
 */
public class PrimaryNumberEpoxyModel
    extends PrimaryNumberModel
    implements GeneratedModel<PrimaryNumberModel.PrimaryNumberHolder> {

  /**
   * Run by handlePostBind. This class only clears it in reset and compares it by presence alone.
   */
  private OnModelBoundListener<PrimaryNumberEpoxyModel, PrimaryNumberHolder> postBindCallback;

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int totalViewVisibleHeight,
      int totalViewVisibleWidth,
      PrimaryNumberHolder holder) {
    super.onVisibilityChanged(
        percentVisibleHeight,
        percentVisibleWidth,
        totalViewVisibleHeight,
        totalViewVisibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PrimaryNumberHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public PrimaryNumberEpoxyModel setListener(SharingListener listener) {
    // Called before the write, so Epoxy can flag a change to a model that is already added to a
    // controller.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel reset() {
    // Clears every field this model and PrimaryNumberModel carry, so a reused instance starts with
    // no number, no listener and sharing off.
    postBindCallback = null;
    number = null;
    isSetupSharing = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PrimaryNumberHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state under the controller for the pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PrimaryNumberEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PrimaryNumberEpoxyModel that = (PrimaryNumberEpoxyModel) o;
    // The callback and the listener are compared only by whether they are set. Swapping one
    // non-null listener for another leaves the models equal, so the row stays bound to the earlier
    // model and its listener.
    if ((this.postBindCallback == null) != (that.postBindCallback == null)) {
      return false;
    }
    // Numbers are compared with their own equals, and two nulls count as equal.
    if (this.number != null ? !this.number.equals(that.number) : that.number != null) {
      return false;
    }
    // The sharing flag picks the action label, so a difference here makes the diff rebind the row.
    if (isSetupSharing != that.isSetupSharing) {
      return false;
    }
    return (this.listener == null) == (that.listener == null);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_ov_primary;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (postBindCallback != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Example: with parent hash h, no callback, a null number, sharing on and a listener set, the
    // chain gives ((h times 31 to the fifth) times 31 plus 1) times 31 plus 1, wrapping on int
    // overflow.
    result = 31 * result + (number != null ? number.hashCode() : 0);
    result = 31 * result + (isSetupSharing ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  protected PrimaryNumberModel.PrimaryNumberHolder createNewHolder(ViewParent parent) {
    return new PrimaryNumberHolder();
  }

  @Override
  public void handlePostBind(PrimaryNumberModel.PrimaryNumberHolder object, int position) {
    // Receives the model, the bound holder and the position before the check below, so changes the
    // callback makes are caught too.
    if (postBindCallback != null) {
      postBindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PrimaryNumberModel.PrimaryNumberHolder object, int position) {
    // Reports a model that a setter changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PrimaryNumberEpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "OVPrimaryModel_{"
        + "mainNumber="
        + number
        + ", isSetupSharing="
        + isSetupSharing
        + ", ovControllerListener="
        + listener
        + "}"
        + super.toString();
  }

  @Override
  public PrimaryNumberEpoxyModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel id(
      @Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public PrimaryNumberEpoxyModel setSetupSharing(boolean isSetupSharing) {
    // Called before the write, so Epoxy can flag a change after the model was added.
    onMutation();
    this.isSetupSharing = isSetupSharing;
    return this;
  }

  @Override
  public PrimaryNumberEpoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public PrimaryNumberEpoxyModel setMainNumber(NumberDetails mainNumber) {
    // The number drives all of bind. A null number makes PrimaryNumberModel skip both the content
    // and the click handlers.
    onMutation();
    this.number = mainNumber;
    return this;
  }
}
