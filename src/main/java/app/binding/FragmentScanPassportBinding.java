/*
 * Binds the fragment_scan_passport layout to typed fields. inflate creates the view tree and
 * passes its root to bind. bind finds five plain views and then the included progress layout, in
 * that order, and builds the binding through the private constructor. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException carrying its resource name, so it
 * never returns a partial binding.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;

public final class FragmentScanPassportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView actionNextPaci;

  /**
   * Filled from the id et_enter_passport_number, which does not match the field name. A miss is
   * reported under that id, and renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final VirginMaterialEditTextNew etPassportNumber;

  @NonNull
  public final AppCompatImageView imgScanner;

  @NonNull
  public final TextIdTextView lblBlock;

  @NonNull
  public final TextIdTextView lblScanPassInfo;

  @NonNull
  public final ProgressBinding progress;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentScanPassportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionNextPaci, @NonNull VirginMaterialEditTextNew etPassportNumber,
      @NonNull AppCompatImageView imgScanner, @NonNull TextIdTextView lblBlock,
      @NonNull TextIdTextView lblScanPassInfo, @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.actionNextPaci = actionNextPaci;
    this.etPassportNumber = etPassportNumber;
    this.imgScanner = imgScanner;
    this.lblBlock = lblBlock;
    this.lblScanPassInfo = lblScanPassInfo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent. Attaching
    // is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPassportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is set just before its search, which keeps it pointing at the failing view when
    // break leaves the block.
    missingId: {
      id = R.id.action_next_paci;
      TextIdTextView actionNextPaci = ViewBindings.findChildViewById(rootView, id);
      if (actionNextPaci == null) {
        break missingId;
      }

      id = R.id.et_enter_passport_number;
      VirginMaterialEditTextNew etPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPassportNumber == null) {
        break missingId;
      }

      id = R.id.img_scanner;
      AppCompatImageView imgScanner = ViewBindings.findChildViewById(rootView, id);
      if (imgScanner == null) {
        break missingId;
      }

      id = R.id.lbl_block;
      TextIdTextView lblBlock = ViewBindings.findChildViewById(rootView, id);
      if (lblBlock == null) {
        break missingId;
      }

      id = R.id.lbl_scan_pass_info;
      TextIdTextView lblScanPassInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblScanPassInfo == null) {
        break missingId;
      }

      // progress is an included layout. The raw View is found first, then ProgressBinding.bind
      // builds the nested binding that the field stores.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here with ClassCastException.
      return new FragmentScanPassportBinding((ConstraintLayout) rootView, actionNextPaci,
          etPassportNumber, imgScanner, lblBlock, lblScanPassInfo, binding_progress);
    }
    // Runs only after a break. getResourceName turns the id of the failed lookup into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
