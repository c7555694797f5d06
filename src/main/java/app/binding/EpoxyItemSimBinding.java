/*
 * Binds a SIM list item. bind looks up five required children of the given root by id, in the
 * order barrier, edit button, scan button, image, number. It returns a binding holding them
 * together with the root cast to ConstraintLayout. If any lookup returns null, it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyItemSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget, but it is still required:
   * binding fails if it is absent.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextIdButton btnScan;

  @NonNull
  public final ImageView imgSim;

  @NonNull
  public final TextIdTextView tvNumber;

  private EpoxyItemSimBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull ImageView btnEdit, @NonNull TextIdButton btnScan, @NonNull ImageView imgSim,
      @NonNull TextIdTextView tvNumber) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnEdit = btnEdit;
    this.btnScan = btnScan;
    this.imgSim = imgSim;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemSimBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      TextIdButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.img_sim;
      ImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-id message.
      return new EpoxyItemSimBinding((ConstraintLayout) rootView, barrierEnd, btnEdit, btnScan, imgSim,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
