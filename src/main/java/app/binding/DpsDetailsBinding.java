/*
 * Binds the fragment_dps_details layout's five named children and its ConstraintLayout root into
 * typed final fields. Both inflate methods inflate the layout and delegate to bind. bind looks up
 * action_remove, details_list, img_avatar, lbl_name and lbl_number in that order. It builds the
 * binding only when all of them are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class DpsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionRemoveButton;

  @NonNull
  public final EpoxyRecyclerView detailsList;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AutoScrollingTextView nameLabel;

  /**
   * The generic lookup in bind returns whatever type the receiving variable declares. A view of an
   * unrelated class under lbl_number, or under lbl_name for the AutoScrollingTextView, therefore
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextView numberLabel;

  private DpsDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton actionRemoveButton, @NonNull EpoxyRecyclerView detailsList,
      @NonNull AppCompatImageView avatarImage, @NonNull AutoScrollingTextView nameLabel,
      @NonNull TextView numberLabel) {
    this.root = root;
    this.actionRemoveButton = actionRemoveButton;
    this.detailsList = detailsList;
    this.avatarImage = avatarImage;
    this.nameLabel = nameLabel;
    this.numberLabel = numberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DpsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DpsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done below with addView, so the
    // returned view stays the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_dps_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DpsDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the id last tried, so after a break it is the missing one.
    missingId: {
      id = R.id.action_remove;
      TextIdButton actionRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (actionRemoveButton == null) {
        break missingId;
      }

      id = R.id.details_list;
      EpoxyRecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      AutoScrollingTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new DpsDetailsBinding((ConstraintLayout) rootView, actionRemoveButton, detailsList,
          avatarImage, nameLabel, numberLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, an absent lbl_name is reported by that entry name even though action_remove,
    // details_list and img_avatar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
