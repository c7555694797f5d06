/*
 * Inflates or binds the upgrade_option layout, holding its check box and a Group. Both inflate
 * overloads end in bind. The short form passes no parent and does not attach. bind checks the two
 * children in a fixed order and only then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Views of upgrade_option. The root is a ConstraintLayout; bind fails with a NullPointerException
 * naming the first required view that the layout lacks.
 */
public final class UpgradeOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final AppCompatCheckBox upgradeCheckBox;

  @NonNull public final Group upgradeRow;

  private UpgradeOptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox upgradeCheckBox, @NonNull Group upgradeRow) {
    this.rootView = rootView;
    this.upgradeCheckBox = upgradeCheckBox;
    this.upgradeRow = upgradeRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent. Passing false
    // also avoids the addView call on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is done explicitly below, so the binding
    // sees the same root either way.
    View root = inflater.inflate(R.layout.upgrade_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeOptionBinding bind(@NonNull View rootView) {
    // There is no shared id variable here. Each check names its own id in the exception, and
    // upgrade_check_box is reported before upgrade_row.
    AppCompatCheckBox upgradeCheckBox = ViewBindings.findChildViewById(rootView, R.id.upgrade_check_box);
    if (upgradeCheckBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.upgrade_check_box)));
    }

    Group upgradeRow = ViewBindings.findChildViewById(rootView, R.id.upgrade_row);
    if (upgradeRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.upgrade_row)));
    }

    // A root of another type throws ClassCastException only after both children were found.
    return new UpgradeOptionBinding((ConstraintLayout) rootView, upgradeCheckBox, upgradeRow);
  }
}
