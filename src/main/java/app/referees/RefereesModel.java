/*
 * Concrete Epoxy model for one referee row. The referee setter calls onMutation before storing the
 * value so changes can be checked against the state at add time. equals and hashCode combine the
 * referee with whether a bound callback is set, which lets Epoxy diff rows. The bind hooks check
 * that the model stayed unchanged around binding, and reset clears both fields.
 */
package app.referees;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.mgm_refer_a_friend.Referee;

public class RefereesModel extends BaseRefereesModel
    implements GeneratedModel<BaseRefereesModel.RefereesHolder> {
  /**
   * Called from handlePostBind; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<RefereesModel, BaseRefereesModel.RefereesHolder> callback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model so that the later validateStateHasNotChangedSinceAdded checks in the bind
    // hooks have a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RefereesModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RefereesModel that = (RefereesModel) o;
    // Two models with different non-null callbacks still pass this check, because only presence is
    // compared.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    // Relies on Referee's equals: two nulls are equal, and a non-null referee uses its own
    // comparison.
    if (referee != null ? !referee.equals(that.referee) : that.referee != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_item_referees;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 for a set callback and 0 otherwise, matching the presence-only check in equals.
    result = 31 * result + (callback != null ? 1 : 0);
    // three constant slots in the hash
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null referee adds 0; otherwise its own hashCode is mixed in.
    result = 31 * result + (referee != null ? referee.hashCode() : 0);
    return result;
  }

  @Override
  protected RefereesHolder createNewHolder(ViewParent parent) {
    // The binding is attached later, when Epoxy calls bindView on this holder.
    return new RefereesHolder();
  }

  @Override
  public void handlePostBind(final RefereesHolder object, int position) {
    if (callback != null) {
      // Runs before the validation below, so any change the callback makes to this model fails the
      // check.
      callback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseRefereesModel.RefereesHolder object, final int position) {
    // Fails if referee was changed after the model was added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the other id, show, hide, spanSizeOverride and layout overrides only delegate and
   * return this, so chained calls keep the RefereesModel type.
   */
  @Override
  public RefereesModel hide() {
    super.hide();
    return this;
  }

  @Override
  public RefereesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RefereesModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RefereesModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RefereesModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RefereesModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RefereesModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RefereesModel show() {
    super.show();
    return this;
  }

  @Override
  public RefereesModel show(boolean show) {
    super.show(show);
    return this;
  }

  public RefereesModel referee(Referee referee) {
    // onMutation comes before the write, so a change made after adding is caught while the old
    // referee is still stored.
    onMutation();
    this.referee = referee;
    return this;
  }

  @Override
  public RefereesModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "RefereesModel_{"
        + "referee=" + referee
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BaseRefereesModel.RefereesHolder holder) {
    super.unbind(holder);
  }

  @Override
  public RefereesModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseRefereesModel.RefereesHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseRefereesModel.RefereesHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RefereesModel reset() {
    // With referee cleared, a later bind skips both labels until a new referee is set.
    this.callback = null;
    this.referee = null;
    super.reset();
    return this;
  }
}
