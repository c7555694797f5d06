package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sa.friendimobile.vm.R;

/**
 * Views of upgrade_option. The root is a ConstraintLayout; bind fails with a NullPointerException
 * naming the first required view that the layout lacks.
 */
public final class UpgradeOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UpgradeOptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeOptionBinding bind(@NonNull View rootView) {
    return new UpgradeOptionBinding((ConstraintLayout) rootView);
  }
}
