/*
 * Epoxy model for a cashback row carrying a list of bonus-history entries, a double cashback
 * amount, a date text and a show-details flag. Each public setter runs onMutation before writing;
 * addTo records the state once the model is in a controller, and the pre-bind and post-bind hooks
 * check that it has not changed since. equals and hashCode use the same four data values plus the
 * bound listener counted only by presence, and Epoxy's diffing relies on them to decide when a row
 * must be rebound. The id, layout, show, hide and spanSizeOverride overrides only return this
 * class for chaining.
 */
package app.recharge.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import sa.dalnevan.vm.model.payment.BonusesHistory;

/**
 * Epoxy model for a cashback bonus row. Its state lives in CashBackBonusItemModel and is reached only
 * through the parent's accessors.
 */
public class WbCashBackBonusModel extends CashBackBonusItemModel implements GeneratedModel<CashBackBonusItemModel.BonusItemHolder> {
  /**
   * Post-bind hook; equals and hashCode only note whether it is set, and reset clears it.
   */
  private OnModelBoundListener<WbCashBackBonusModel, BonusItemHolder> boundListener;

  @Override
  public WbCashBackBonusModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WbCashBackBonusModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WbCashBackBonusModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public WbCashBackBonusModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WbCashBackBonusModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BonusItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BonusItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public WbCashBackBonusModel reset() {
    // Nulls the list and date, zeroes the amount and clears the flag before super.reset, so a
    // reused model keeps no data from a previous row.
    boundListener = null;
    super.setHistories(null);
    super.setCashbackAmount(0.0);
    super.setCashbackDate(null);
    super.setShowDetails(false);
    super.reset();
    return this;
  }

  @Override
  public WbCashBackBonusModel show() {
    super.show();
    return this;
  }

  @Override
  public WbCashBackBonusModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WbCashBackBonusModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BonusItemHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshots state after the parent has added the model; later bind checks compare against this
    // snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WbCashBackBonusModel)) return false;
    if (!super.equals(o)) return false;
    WbCashBackBonusModel that = (WbCashBackBonusModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // List equality follows the list's own equals; for java.util lists that is element by element
    // in order, so the same entries in a different order count as different.
    if (getHistories() != null ? !getHistories().equals(that.getHistories()) : that.getHistories() != null) {
      return false;
    }
    // Double.compare separates 0.0 from -0.0 and treats NaN as equal to NaN.
    if (Double.compare(that.getCashbackAmount(), getCashbackAmount()) != 0) {
      return false;
    }
    if (getCashbackDate() != null ? !getCashbackDate().equals(that.getCashbackDate()) : that.getCashbackDate() != null) {
      return false;
    }
    if (isShowDetails() != that.isShowDetails()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // A null list contributes 0, the same as the zero placeholder terms above it.
    result = 31 * result + (getHistories() != null ? getHistories().hashCode() : 0);
    long temp53;
    // Folds the 64-bit pattern into an int by XOR of its high and low halves. Example: 1.0 has
    // bits 0x3FF0000000000000, so the halves are 0x3FF00000 and 0 and the term is 1072693248;
    // unlike the float case in other models, 0.0 and -0.0 hash differently here.
    temp53 = Double.doubleToLongBits(getCashbackAmount());
    result = 31 * result + (int) (temp53 ^ (temp53 >>> 32));
    result = 31 * result + (getCashbackDate() != null ? getCashbackDate().hashCode() : 0);
    result = 31 * result + (isShowDetails() ? 1 : 0);
    return result;
  }

  /**
   * Accepts null or any list whose elements are BonusesHistory or a subtype.
   */
  public WbCashBackBonusModel setBonusList(@org.jetbrains.annotations.Nullable List<? extends BonusesHistory> bonusList) {
    onMutation();
    super.setHistories(bonusList);
    return this;
  }

  public WbCashBackBonusModel setCashbackBalance(double cashbackBalance) {
    onMutation();
    super.setCashbackAmount(cashbackBalance);
    return this;
  }

  /**
   * Marked not-null, but reset stores null in the same field, so getCashbackDate may still return
   * null.
   */
  public WbCashBackBonusModel setCashbackDateText(@NotNull String cashbackDate) {
    onMutation();
    super.setCashbackDate(cashbackDate);
    return this;
  }

  @Override
  protected BonusItemHolder createNewHolder(ViewParent parent) {
    return new BonusItemHolder();
  }

  @Override
  public String toString() {
    return "WBCashBackBonusModel_{"
        + "bonusList=" + getHistories()
        + ", cashbackBalance=" + getCashbackAmount()
        + ", cashbackDate=" + getCashbackDate()
        + ", hideLine=" + isShowDetails()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final BonusItemHolder object, int position) {
    // The listener runs first; any change it makes to the model fields is caught by the check
    // below.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BonusItemHolder object,
      final int position) {
    // Detects edits made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WbCashBackBonusModel hide() {
    super.hide();
    return this;
  }

  /**
   * Writes the parent's show-details flag; toString labels that value hideLine.
   */
  public WbCashBackBonusModel setHideLine(boolean hideLine) {
    onMutation();
    super.setShowDetails(hideLine);
    return this;
  }

  @Override
  public WbCashBackBonusModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WbCashBackBonusModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }
}
