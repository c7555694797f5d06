/*
 * Binds the fragment_my_numbers layout: a numbers list, three TextIdTextView labels, and a
 * progress indicator wrapped in its own Progress2Binding. inflate builds the tree and delegates to
 * bind. bind resolves the children in order and either returns a complete binding or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class MyNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EpoxyRecyclerView numbersList;

  @NonNull
  public final TextIdTextView allNumbersLabel;

  @NonNull
  public final TextIdTextView descriptionLabel;

  @NonNull
  public final TextIdTextView manageNumbersLabel;

  /**
   * Unlike the other fields, progress is a nested binding, so its views are reached through
   * progress rather than directly.
   */
  @NonNull
  public final Progress2Binding progress;

  private MyNumbersBinding(@NonNull ConstraintLayout root,
      @NonNull EpoxyRecyclerView numbersList, @NonNull TextIdTextView allNumbersLabel,
      @NonNull TextIdTextView descriptionLabel, @NonNull TextIdTextView manageNumbersLabel,
      @NonNull Progress2Binding progress) {
    this.root = root;
    this.numbersList = numbersList;
    this.allNumbersLabel = allNumbersLabel;
    this.descriptionLabel = descriptionLabel;
    this.manageNumbersLabel = manageNumbersLabel;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root's own layout attributes get no container to
    // build params from and the root is never attached. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNumbersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that child. The message after the block then
    // names the first absent view in the order epoxy_numbers, lbl_all_number, lbl_description,
    // lbl_manage_numbers, progress.
    missingId: {
      id = R.id.epoxy_numbers;
      EpoxyRecyclerView numbersList = ViewBindings.findChildViewById(rootView, id);
      if (numbersList == null) {
        break missingId;
      }

      id = R.id.lbl_all_number;
      TextIdTextView allNumbersLabel = ViewBindings.findChildViewById(rootView, id);
      if (allNumbersLabel == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.lbl_manage_numbers;
      TextIdTextView manageNumbersLabel = ViewBindings.findChildViewById(rootView, id);
      if (manageNumbersLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress child is fetched as a plain View because it is only handed to
      // Progress2Binding.bind, and the field stores that binding.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding progressBinding = Progress2Binding.bind(progress);

      return new MyNumbersBinding((ConstraintLayout) rootView, numbersList, allNumbersLabel,
          descriptionLabel, manageNumbersLabel, progressBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
