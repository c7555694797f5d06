/*
 * Binds the fragment_choose_operater_bottom_sheet layout, rooted at a ConstraintLayout, to typed
 * fields that include two EpoxyRecyclerView lists. inflate creates the layout and passes it to
 * bind, which looks up five children in order. The first missing child ends the search with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OperatorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final EpoxyRecyclerView epoxy;

  /**
   * Declared before title but passed as the constructor's last argument, matching the order of
   * lookups in bind.
   */
  @NonNull public final EpoxyRecyclerView operatorsRecycler;

  @NonNull
  public final TextIdTextView title;

  private OperatorBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull AppCompatImageView btnArrow, @NonNull EpoxyRecyclerView epoxy,
      @NonNull TextIdTextView title, @NonNull EpoxyRecyclerView operatorsRecycler) {
    this.rootView = rootView;
    this.border = border;
    this.btnArrow = btnArrow;
    this.epoxy = epoxy;
    this.title = title;
    this.operatorsRecycler = operatorsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below attaches the view, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_operater_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the failed lookup; lookups run border, btn_arrow, epoxy, title, then
    // operators_recycler, so the earliest missing one is named.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      AppCompatImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.epoxy;
      EpoxyRecyclerView epoxy = ViewBindings.findChildViewById(rootView, id);
      if (epoxy == null) {
        break missingId;
      }

      // This id is read from org.xms.R rather than the app's own R class, so the view is searched
      // for under that class's title id.
      id = org.xms.R.id.title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.operators_recycler;
      EpoxyRecyclerView operatorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operatorsRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded.
      return new OperatorBottomSheetBinding((ConstraintLayout) rootView, border, btnArrow, epoxy,
          title, operatorsRecycler);
    }
    // Maps the numeric id back to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
