/*
 * Binds the fragment_scan_code_family_replace_sim layout to typed fields. inflate only creates the
 * view tree and calls bind. bind looks up nine children by id in a fixed order and wraps the four
 * layout containers in nested EsimSettingsBinding and SimCodeBinding objects. It then passes
 * everything to the private constructor. R.id.btn_confirm is looked up twice, and every id must be
 * present; the first one missing throws a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class FragmentScanCodeFamilyReplaceSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final EsimSettingsBinding esimBinding;

  @NonNull
  public final SimCodeBinding simBinding;

  @NonNull
  public final TextIdButton btnConfirm;

  @NonNull
  public final EsimSettingsBinding layoutEsim;

  @NonNull
  public final SimCodeBinding layoutScanCode;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameter order differs from field order: tabLayout comes fifth, before btnConfirm, so
   * arguments must follow this order, as bind does.
   */
  private FragmentScanCodeFamilyReplaceSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull ViewFlipper flipper,
      @NonNull EsimSettingsBinding esimBinding, @NonNull SimCodeBinding simBinding,
      @NonNull TabLayout tabLayout, @NonNull TextIdButton btnConfirm, @NonNull EsimSettingsBinding layoutEsim, @NonNull SimCodeBinding layoutScanCode, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.flipper = flipper;
    this.esimBinding = esimBinding;
    this.simBinding = simBinding;
    this.tabLayout = tabLayout;
    this.btnConfirm = btnConfirm;
    this.layoutEsim = layoutEsim;
    this.layoutScanCode = layoutScanCode;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanCodeFamilyReplaceSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanCodeFamilyReplaceSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view passed to bind is this layout's root; attaching, if
    // asked, follows on the next lines.
    View root = inflater.inflate(R.layout.fragment_scan_code_family_replace_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanCodeFamilyReplaceSimBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.layoutEsim;
      View layoutEsim = ViewBindings.findChildViewById(rootView, id);
      if (layoutEsim == null) {
        break missingId;
      }
      // EsimSettingsBinding.bind receives the found child as its root, and any exception it raises
      // ends bind before the later lookups.
      EsimSettingsBinding esimBinding = EsimSettingsBinding.bind(layoutEsim);

      id = R.id.layoutSim;
      View layoutSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutSim == null) {
        break missingId;
      }
      SimCodeBinding simBinding = SimCodeBinding.bind(layoutSim);

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The same id is searched again from the same root, so btnConfirm ends up holding the same
      // view as confirmButton.
      id = R.id.btn_confirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // R.id.layout_esim is a separate resource name from R.id.layoutEsim above; both must exist
      // in the layout for bind to succeed.
      id = R.id.layout_esim;
      View layoutEsimView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEsimView == null) {
        break missingId;
      }
      // Stored in the layoutEsim field; the local needs a different name because a View variable
      // named layoutEsim already exists in this block.
      EsimSettingsBinding layoutEsimFound = EsimSettingsBinding.bind(layoutEsimView);

      id = R.id.layout_scan_code;
      View layoutScanCodeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanCodeView == null) {
        break missingId;
      }
      SimCodeBinding layoutScanCode = SimCodeBinding.bind(layoutScanCodeView);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The argument order matches the constructor, with tabLayout fifth, not the order of the
      // lookups or the fields.
      return new FragmentScanCodeFamilyReplaceSimBinding((ConstraintLayout) rootView, confirmButton,
          flipper, esimBinding, simBinding, tabLayout, btnConfirm, layoutEsimFound, layoutScanCode, viewFlipper);
    }
    // id holds the id of the check that broke out, so a missing tab bar gives a message naming
    // R.id.tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
