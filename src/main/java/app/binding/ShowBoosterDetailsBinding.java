/*
 * Inflates or wraps the booster details layout and exposes its children as final fields, including
 * a list, two progress indicators and several labels. Both inflate overloads end in bind, which
 * finds each required child in a fixed order and throws, naming the first id it cannot find. The
 * layout field is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ShowBoosterDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnDone;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final EpoxyRecyclerView listAvailableBooster;

  @NonNull
  public final ProgressBar progressDataBlack;

  @NonNull
  public final CustomProgressBar progressLoading;

  @NonNull
  public final TextIdTextView remainingData;

  /**
   * Same instance as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView titleBooster;

  @NonNull
  public final TextIdTextView totalBooster;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvUsed;

  /**
   * Private, and reached only from bind once every lookup has succeeded.
   */
  private ShowBoosterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView btnDone, @NonNull AppCompatImageView line,
      @NonNull EpoxyRecyclerView listAvailableBooster, @NonNull ProgressBar progressDataBlack,
      @NonNull CustomProgressBar progressLoading, @NonNull TextIdTextView remainingData,
      @NonNull ConstraintLayout layout, @NonNull TextIdTextView titleBooster,
      @NonNull TextIdTextView totalBooster, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvUsed) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.line = line;
    this.listAvailableBooster = listAvailableBooster;
    this.progressDataBlack = progressDataBlack;
    this.progressLoading = progressLoading;
    this.remainingData = remainingData;
    this.layout = layout;
    this.titleBooster = titleBooster;
    this.totalBooster = totalBooster;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBoosterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBoosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; attaching is the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_booster_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBoosterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and the block is left, id
    // names that child for the error message.
    missingId: {
      id = R.id.btn_done;
      TextIdTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // This id is read from org.xms.R, not the app's R class, so the image matches only if the
      // layout gives it that id value.
      id = org.xms.R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_available_booster;
      EpoxyRecyclerView listAvailableBooster = ViewBindings.findChildViewById(rootView, id);
      if (listAvailableBooster == null) {
        break missingId;
      }

      id = R.id.progress_data_black;
      ProgressBar progressDataBlack = ViewBindings.findChildViewById(rootView, id);
      if (progressDataBlack == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.remaining_data;
      TextIdTextView remainingData = ViewBindings.findChildViewById(rootView, id);
      if (remainingData == null) {
        break missingId;
      }

      // Taken from the root by a cast with no null check, so it can never take the missing-view
      // path; it can only throw a ClassCastException if the root is another type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title_booster;
      TextIdTextView titleBooster = ViewBindings.findChildViewById(rootView, id);
      if (titleBooster == null) {
        break missingId;
      }

      id = R.id.total_booster;
      TextIdTextView totalBooster = ViewBindings.findChildViewById(rootView, id);
      if (totalBooster == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_used;
      AppCompatTextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same object, stored in both
      // rootView and layout.
      return new ShowBoosterDetailsBinding((ConstraintLayout) rootView, btnDone, line,
          listAvailableBooster, progressDataBlack, progressLoading, remainingData, layout,
          titleBooster, totalBooster, tvTotal, tvUsed);
    }
    // For example, if tv_used is absent, every earlier lookup succeeds, id ends as R.id.tv_used,
    // and the message carries its package-qualified name, such as package:id/tv_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
