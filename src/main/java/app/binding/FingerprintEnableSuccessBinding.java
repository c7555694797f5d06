/*
 * Binds the fingerprint enable success screen: a ConstraintLayout root with a done button, a
 * button panel, a description text and a title container. Both inflate overloads end in bind,
 * which checks four ids in order and throws with the name of the first one missing. One of these
 * ids comes from a different R class than the rest, so the panel in the layout must carry that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FingerprintEnableSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton btnDone;

  /**
   * Found by an id from org.xms.R rather than from the app's R, unlike the other fields.
   */
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final TextIdTextView labelFingerprintSuccessDescription;

  @NonNull
  public final RelativeLayout titleContainer;

  private FingerprintEnableSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton btnDone, @NonNull LinearLayout buttonPanel,
      @NonNull TextIdTextView labelFingerprintSuccessDescription,
      @NonNull RelativeLayout titleContainer) {
    this.root = root;
    this.btnDone = btnDone;
    this.buttonPanel = buttonPanel;
    this.labelFingerprintSuccessDescription = labelFingerprintSuccessDescription;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FingerprintEnableSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintEnableSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; in both cases
    // the binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_fingerprint_enable_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintEnableSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Uses org.xms.R.id.buttonPanel, not the app's R, so the lookup matches whichever view
      // carries that resource id.
      id = org.xms.R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.label_fingerprint_success_description;
      TextIdTextView labelFingerprintSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelFingerprintSuccessDescription == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new FingerprintEnableSuccessBinding((ConstraintLayout) rootView, btnDone, buttonPanel,
          labelFingerprintSuccessDescription, titleContainer);
    }
    // For example, a missing title_container, after the three earlier ids were found, leaves its
    // id here and puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
