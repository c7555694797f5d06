/*
 * Wraps the fragment_blocked_numbers layout, whose root is a NestedScrollView, in a binding with
 * one typed field per required child. The inflate overloads create the view tree and delegate to
 * bind. bind checks six children in a fixed order and either returns a fully populated binding or
 * throws, so a returned instance never holds a null field. The inner ConstraintLayout found under
 * id root is kept apart from the scroll view that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BlockedNumbersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView emptyFolderIcon;

  @NonNull
  public final TextIdTextView addNumberLabel;

  @NonNull
  public final TextIdTextView countriesBlockedStatus;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final EpoxyRecyclerView phoneList;

  @NonNull
  public final ConstraintLayout rootLayout;

  private BlockedNumbersBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView emptyFolderIcon,
      @NonNull TextIdTextView addNumberLabel,
      @NonNull TextIdTextView countriesBlockedStatus,
      @NonNull TextIdTextView description,
      @NonNull EpoxyRecyclerView phoneList, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.emptyFolderIcon = emptyFolderIcon;
    this.addNumberLabel = addNumberLabel;
    this.countriesBlockedStatus = countriesBlockedStatus;
    this.description = description;
    this.phoneList = phoneList;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; attaching, when
    // requested, is done by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blocked_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedNumbersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after it reports only the first missing view in lookup order. Example: if
    // lbl_description and phone_list are both absent, the first three lookups succeed and id is
    // R.id.lbl_description at the break. The message then ends with that id's resource name, in
    // the form package:id/lbl_description.
    missingId: {
      id = R.id.ic_empty_folder;
      AppCompatImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderIcon == null) {
        break missingId;
      }

      id = R.id.lbl_add_number;
      TextIdTextView addNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (addNumberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_countries_blocked_status;
      TextIdTextView countriesBlockedStatus = ViewBindings.findChildViewById(rootView, id);
      if (countriesBlockedStatus == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.phone_list;
      EpoxyRecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new BlockedNumbersBinding((NestedScrollView) rootView, emptyFolderIcon, addNumberLabel,
          countriesBlockedStatus, description, phoneList, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
