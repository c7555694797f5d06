/*
 * Epoxy model for one bonus-history row, keeping its data (a BonusesHistory entry and a show-date
 * flag) in BonusesItemModel and reaching it only through the parent's getters and setters. Each
 * setter calls onMutation before writing, so Epoxy can flag edits made after the model was added
 * to a controller. addTo records the model's state, and handlePreBind and handlePostBind check
 * that it has not changed since. equals and hashCode cover the same fields, which Epoxy's diffing
 * uses to decide whether a row must be rebound, while the id, layout, show, hide and
 * spanSizeOverride overrides only return this class so chained calls keep the subtype.
 */
package app.recharge.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.payment.BonusesHistory;

public class BonusItemModel extends BonusesItemModel implements GeneratedModel<BonusesItemModel.BonusesItemHolder> {
  /**
   * Optional hook called after each bind; equals and hashCode look only at whether it is set,
   * never at which listener it is, and reset clears it.
   */
  private OnModelBoundListener<BonusItemModel, BonusesItemHolder> boundListener;

  @Override
  public BonusItemModel show() {
    super.show();
    return this;
  }

  @Override
  public BonusItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Writes the parent's show-date flag, the same value toString prints as showAlertIcon;
   * onMutation comes first so a change made after adding is caught.
   */
  public BonusItemModel setShowAlertIcon(boolean showAlertIcon) {
    onMutation();
    super.setShowDate(showAlertIcon);
    return this;
  }

  @Override
  public BonusItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BonusesItemHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has added the model, so the state recorded here is the one the
    // controller holds; both bind checks below compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BonusItemModel)) return false;
    if (!super.equals(o)) return false;
    BonusItemModel that = (BonusItemModel) o;
    // Listeners count as equal whenever both are set or both are null, so swapping one non-null
    // listener for another leaves equality unchanged.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getHistory() != null ? !getHistory().equals(that.getHistory()) : that.getHistory() != null) {
      return false;
    }
    if (isShowDate() != that.isShowDate()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Fields are mixed in the same order as equals with multiplier 31, and the three constant zero
    // terms still multiply the running value. Example: with the value r after the zero terms, a
    // null history and show-date true, the last two steps give 31*r and then 961*r + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getHistory() != null ? getHistory().hashCode() : 0);
    result = 31 * result + (isShowDate() ? 1 : 0);
    return result;
  }

  /**
   * Null is accepted; as with the other setters, onMutation runs before the parent field changes.
   */
  public BonusItemModel setBonusesHistory(@org.jetbrains.annotations.Nullable BonusesHistory bonusesHistory) {
    onMutation();
    super.setHistory(bonusesHistory);
    return this;
  }

  @Override
  protected BonusesItemHolder createNewHolder(ViewParent parent) {
    return new BonusesItemHolder();
  }

  @Override
  public void handlePostBind(final BonusesItemHolder object, int position) {
    // The listener runs before the check, so a listener that edits this model's fields is caught
    // by the validation that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BonusesItemHolder object,
      final int position) {
    // Compares the current state with what addTo recorded, catching edits made between adding and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BonusItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public BonusItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BonusItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BonusItemModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BonusItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public String toString() {
    // The subclass values come first, labelled bonusesHistoryItem and showAlertIcon, followed by
    // the parent's own string.
    return "BonusItemModel_{"
        + "bonusesHistoryItem=" + getHistory()
        + ", showAlertIcon=" + isShowDate()
        + "}"
        + super.toString();
  }

  @Override
  public BonusItemModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BonusItemModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BonusItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BonusesItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BonusesItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BonusItemModel reset() {
    // Clears this class's listener and sets the parent fields to null and false before
    // super.reset, so a reused model carries no data from its earlier row.
    boundListener = null;
    super.setHistory(null);
    super.setShowDate(false);
    super.reset();
    return this;
  }
}
