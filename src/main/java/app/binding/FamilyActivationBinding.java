/*
 * Binds a layout whose root view is itself an Epoxy recycler list, so there are no child lookups:
 * bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class FamilyActivationBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  /**
   * Same object as the private root; both fields are filled from the one cast in bind.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FamilyActivationBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivationBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new FamilyActivationBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
