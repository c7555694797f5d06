/*
 * Binds a toggle row layout: a free-value label, a SwitchCompat, a ConstraintLayout Group, and the
 * root again as layout. There is only bind. It resolves three children by ID, stops at the first
 * missing one with a NullPointerException naming it, and otherwise returns an immutable binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FreeValueToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblFreeValue;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Group streamsGroup;

  /**
   * streamsCheck is bound from the ID toggleButton. The constructor takes it before streamsGroup,
   * which is the reverse of the field order.
   */
  @NonNull
  public final SwitchCompat streamsCheck;

  private FreeValueToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView lblFreeValue, @NonNull ConstraintLayout layout,
      @NonNull SwitchCompat streamsCheck, @NonNull Group streamsGroup) {
    this.rootView = rootView;
    this.lblFreeValue = lblFreeValue;
    this.layout = layout;
    this.streamsCheck = streamsCheck;
    this.streamsGroup = streamsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeValueToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_free_value;
      TextIdTextView lblFreeValue = ViewBindings.findChildViewById(rootView, id);
      if (lblFreeValue == null) {
        break missingId;
      }

      // layout is the root itself, cast without a lookup; a non-ConstraintLayout root fails here
      // with ClassCastException, before toggleButton is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toggleButton;
      SwitchCompat streamsCheck = ViewBindings.findChildViewById(rootView, id);
      if (streamsCheck == null) {
        break missingId;
      }

      id = R.id.streams_group;
      // Group is a ConstraintLayout helper, found by ID like any other child.
      Group streamsGroup = ViewBindings.findChildViewById(rootView, id);
      if (streamsGroup == null) {
        break missingId;
      }

      return new FreeValueToggleBinding((ConstraintLayout) rootView, lblFreeValue, layout,
          streamsCheck, streamsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
